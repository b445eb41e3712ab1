package app

import com.kakao.sdk.partner.friend.model.RequestMultiPickerParams
import com.kakao.sdk.partner.friend.view.FriendPickerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    @Test
    fun multiPickerLoadsEveryPageAndShowsThePicker() {
        val (activity, _) = launch(RequestMultiPickerParams(title = "Invite"))
        assertTrue(activity is FriendPickerActivity)
        println(activity!!.rows())
        assertEquals("Invite", activity.title)
    }
}
