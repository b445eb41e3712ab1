/*
 * Handles a pick from the friend list. A null user only shows a toast naming the pick limit. A
 * real user is pushed to the front of the picked strip, checked in the main list, and prepended to
 * the view model's selection so selection observers run.
 */
package app.friends.picker

import android.widget.Toast
import com.kakao.sdk.partner.friend.model.Item.User
import com.kakao.sdk.v2.partner.friend.R

internal class FriendAddHandler(private val owner: PickerFragment) : (User?) -> Unit {

    override fun invoke(user: User?) {
        if (user == null) {
            // a null user means the pick limit was reached
            Toast.makeText(
                owner.context,
                owner.getString(R.string.max_pickable_count_message, owner.maxPickableCount),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            owner.let { fragment ->
                fragment.pickedAdapter.run {
                    val needInit = pickedFriends.isEmpty()
                    pickedFriends.add(0, user)
                    // An empty strip gets a full refresh; otherwise only the insert at index 0 is
                    // announced, so existing items animate down by one.
                    if (needInit) {
                        notifyDataSetChanged()
                    } else {
                        notifyItemInserted(0)
                    }
                }
                // Newest picks sit at index 0, so scrolling there keeps the just-added friend in
                // view.
                fragment.dualList?.secondaryList?.scrollToPosition(0)
                fragment.friendListAdapter.setChecked(user, true)
                fragment.viewModel.run {
                    // The same list is assigned again so that observers of selectedUsersLiveData
                    // fire.
                    selectedUsers.add(0, user)
                    selectedUsersLiveData.value = selectedUsers
                    setUserChecked(user, true)
                }
            }
        }
    }
}
