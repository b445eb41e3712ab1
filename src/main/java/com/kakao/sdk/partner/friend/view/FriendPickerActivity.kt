package com.kakao.sdk.partner.friend.view

import android.os.Bundle
import android.widget.LinearLayout
import app.friends.databinding.PickerLayoutBinding
import app.friends.picker.PickerActivity
import com.kakao.sdk.v2.partner.friend.R

/**
 * The full-screen picker: PickerActivity's fragment in R.id.fragment_container.
 */
internal open class FriendPickerActivity : PickerActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(PickerLayoutBinding(layoutInflater.inflate(R.layout.picker_layout, null) as LinearLayout).root)
    }
}
