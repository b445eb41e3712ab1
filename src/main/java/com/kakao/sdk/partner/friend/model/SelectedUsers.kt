package com.kakao.sdk.partner.friend.model

/**
 * The friends picked in the picker, as the launcher's callback receives them.
 */
data class SelectedUsers(val users: List<SelectedUser>)
