/*
 * Removes a friend tapped in the picked strip. It takes them out of the strip adapter by position
 * and out of the view model's selection, republishing it, then unchecks them in the main list.
 */
package app.friends.picker

import com.kakao.sdk.partner.friend.model.Item.User

internal class FriendRemoveHandler(private val owner: PickerFragment) : (User) -> Unit {
    override fun invoke(user: User) {
        owner.run {
            pickedAdapter.run {
                val pos = pickedFriends.indexOf(user)
                pickedFriends.removeAt(pos)
                notifyItemRemoved(pos)
            }
            viewModel.run {
                selectedUsers.remove(user)
                selectedUsersLiveData.value = selectedUsers
                setUserChecked(user, false)
            }
            friendListAdapter.setChecked(user, false)
        }
    }
}
