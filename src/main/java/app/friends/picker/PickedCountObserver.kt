/*
 * Reacts to the selected-user list by handing it to the main list adapter and showing the picked
 * strip only when it is non-empty. The count text and the confirm button's enabled state also
 * appear only for one or more picks.
 */
package app.friends.picker

import android.view.View
import androidx.lifecycle.Observer
import com.kakao.sdk.partner.friend.model.Item.User

internal class PickedCountObserver(private val fragment: PickerFragment) : Observer<List<User>> {
    override fun onChanged(t: List<User>) {
        fragment.friendListAdapter.pickedFriends = t
        fragment.dualList?.rootView?.apply { visibility = if (t.size > 0) View.VISIBLE else View.GONE }
        // An empty selection shows blank text rather than 0.
        fragment.pickedBar?.countText?.run { text = if (t.size > 0) "${t.size}" else "" }
        fragment.pickedBar?.confirmButton?.run { isEnabled = t.size > 0 }
    }
}
