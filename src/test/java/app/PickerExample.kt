package app

import android.app.Activity
import android.widget.TextView
import app.friendpicker.PickerLauncher
import com.kakao.sdk.partner.friend.model.RequestMultiPickerParams
import com.kakao.sdk.v2.partner.friend.R
import friendsserver.FriendsServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * Starts the picker as a host app does, under Robolectric: the friends server replacement on
 * stubs/friends.json, PickerLauncher.launch, then the activity that the launcher asked for; prints
 * what the picker screen shows. Run: mvn -q test -Dtest=PickerExample
 */
@RunWith(RobolectricTestRunner::class)
class PickerExample {
    @Test
    fun start() {
        // The API client reads "picker.api.url" only once, on its first use, so the server must be
        // up and the property set before launch.
        val server = FriendsServer(File("stubs/friends.json"), 50)
        System.setProperty("picker.api.url", server.url)
        val app = RuntimeEnvironment.getApplication()
        PickerLauncher().launch(app, RequestMultiPickerParams(title = "Invite friends")) { users, error ->
            println("callback: users=$users error=$error")
        }
        // Robolectric records the start request without running it; await keeps the main looper
        // going until one shows up, or throws "timed out" after 10 seconds.
        val started = await { shadowOf(app).nextStartedActivity }
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(started.component!!.className) as Class<Activity>, started).setup().get()
        println("title: ${activity.title}")
        println(activity.rows().joinToString("\n"))
        // The count text is empty, not "0", while nothing is picked.
        println("picked: ${activity.findViewById<TextView>(R.id.text).text.ifEmpty { "0" }}")
        server.stop()
    }
}
