package com.kakao.sdk.partner.friend.view

import app.friends.picker.PickerActivity

/**
 * The full-screen picker: PickerActivity's fragment in R.id.fragment_container.
 */
internal open class FriendPickerActivity : PickerActivity()
