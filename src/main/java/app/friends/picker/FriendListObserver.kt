/*
 * Applies each new item list to the main friend list. It diffs the list against the adapter's
 * current items, then resets the scroll position. When the side index is shown, it also feeds the
 * index the friend count, header and footer sizes, and label arrays.
 */
package app.friends.picker

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import app.friends.listeners.FriendDiffCallback
import app.friendpicker2.FriendPickerViewModel
import com.kakao.sdk.partner.friend.model.Item
import com.kakao.sdk.partner.friend.view.SideIndexView
import com.kakao.sdk.v2.partner.friend.R

internal class FriendListObserver(
    private val viewModel: FriendPickerViewModel,
    private val fragment: PickerFragment
) : Observer<List<Item>> {
    override fun onChanged(t: List<Item>) {
        val adapter = fragment.friendListAdapter
        // The diff reads adapter.items before they are replaced, so the assignment below must come
        // after dispatching updates.
        val diffResult = DiffUtil.calculateDiff(FriendDiffCallback(adapter.items, t))
        diffResult.dispatchUpdatesTo(adapter)
        adapter.items = t

        fragment.sideIndexList?.friendList?.apply { scrollToPosition(0) }
        if (fragment.showSideIndex) {
            val friends = fragment.viewModel.friends
            // A header counts as three rows when present, and the footer is whatever remains: for
            // example, 50 items with 45 friends and a header give a footer of 2.
            val headerHeight = if (fragment.hasHeaderRow) 3 else 0
            val footerHeight = t.size - friends.size - headerHeight
            fragment.requireView().findViewById<SideIndexView>(R.id.sideIv).setFriends(
                friends,
                friends.size,
                headerHeight,
                footerHeight
            )
            // The popup flag picks the indexer arrays. Each has a portrait and a landscape
            // variant.
            if (viewModel.isPopup) {
                fragment.requireView().findViewById<SideIndexView>(R.id.sideIv).setLabels(
                    R.array.popup_side_indexer,
                    R.array.popup_side_indexer_landscape
                )
            } else {
                fragment.requireView().findViewById<SideIndexView>(R.id.sideIv).setLabels(
                    R.array.side_indexer,
                    R.array.side_indexer_landscape
                )
            }
        }
    }
}
