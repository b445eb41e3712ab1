package app.friends.picker

import com.kakao.sdk.partner.friend.model.Item.User

internal class FriendDeselectHandler(private val owner: PickerFragment) : (User) -> Unit {
    /**
     * This clears the check in the list and the view model only. pickedAdapter is left untouched.
     */
    override fun invoke(user: User) {
        owner.run {
            adapterController.setChecked(user, false)
            viewModel.run {
                selectedUsers.remove(user)
                _usersLiveData.value = selectedUsers
                setUserChecked(user, false)
            }
        }
    }
}
