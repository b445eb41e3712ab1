/*
 * Unchecks a friend in the main list and removes them from the view model's selection, reassigning
 * the same list so selection observers run; the picked strip adapter is not touched.
 */
package app.friends.picker

import com.kakao.sdk.partner.friend.model.Item.User

internal class FriendDeselectHandler(private val owner: PickerFragment) : (User) -> Unit {
    override fun invoke(user: User) {
        owner.run {
            friendListAdapter.setChecked(user, false)
            viewModel.run {
                selectedUsers.remove(user)
                selectedUsersLiveData.value = selectedUsers
                setUserChecked(user, false)
            }
        }
    }
}
