package com.kakao.sdk.partner.friend.view

import android.os.Bundle
import app.collation.DisplaySizeManager

/**
 * The picker in a dialog-style window, sized by DisplaySizeManager.
 */
internal class FriendPopupPickerActivity : FriendPickerActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window is resized on every create, so a recreated popup is sized again.
        window.setLayout(DisplaySizeManager.width, DisplaySizeManager.height)
    }
}
