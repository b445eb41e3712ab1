package app

import android.app.Activity
import android.os.Looper
import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.friendpicker.PickerLauncher
import app.friends.listeners.FriendListAdapter
import com.kakao.sdk.partner.friend.model.Item
import com.kakao.sdk.partner.friend.model.SelectedUsers
import com.kakao.sdk.v2.partner.friend.R
import friendsserver.FriendsServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The friends server replacement on the data file, four friends a page; set before the first fetch. */
val server: FriendsServer by lazy {
    // Touching this starts the server and sets the base URL. A page size of 4 makes any list
    // longer than four friends take several requests that follow after_url.
    FriendsServer(File("stubs/friends.json"), 4).also { System.setProperty("picker.api.url", it.url) }
}

/** Runs the main looper, where network callbacks arrive, until [value] gives something. */
fun <T : Any> await(value: () -> T?): T {
    // Ten-second deadline for the whole wait; when it passes, check throws IllegalStateException
    // with "timed out".
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        // Idle before each check so callbacks posted from network threads run first. The short
        // sleep gives those threads time to finish.
        shadowOf(Looper.getMainLooper()).idle()
        value()?.let { return it }
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(5)
    }
}

/** What the launcher's callback got. */
class Answer {
    var users: SelectedUsers? = null
    var error: Throwable? = null
    var answered = false
}

/**
 * Kept so the next launch can close a picker that is still open.
 */
private var lastActivity: Activity? = null

/**
 * Launches as a caller does and starts the activity that the launcher asked for, if any. A picker
 * that an earlier test left open is closed first.
 */
fun launch(params: Parcelable, isSingle: Boolean = false, isPopup: Boolean = false): Pair<Activity?, Answer> {
    // Forces the lazy server to start before the launcher makes its first fetch.
    server
    lastActivity?.takeUnless { it.isFinishing }?.finish()
    val app = RuntimeEnvironment.getApplication()
    val answer = Answer()
    PickerLauncher(isSingle, isPopup).launch(app, params) { users, error ->
        answer.users = users
        answer.error = error
        answer.answered = true
    }
    // await needs a non-null value. It gets the started intent or, if the callback answered
    // without starting anything, Unit.
    val started = await { shadowOf(app).nextStartedActivity ?: Unit.takeIf { answer.answered } }
    // Unit is not an Intent, so a launch that only answered gives a null activity.
    val intent = started as? android.content.Intent ?: return null to answer
    @Suppress("UNCHECKED_CAST")
    val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    lastActivity = activity
    return activity to answer
}

val Activity.friendList: RecyclerView get() = findViewById(R.id.friendList)

/** The rows of the friend list as text: headers in brackets, friends by nickname, dividers as "-". */
fun Activity.rows(): List<String> = (friendList.adapter as FriendListAdapter).items.map {
    when (it) {
        is Item.Header -> "[${it.title}]"
        is Item.User -> (if (it.checked) "*" else "") + it.nickname
        is Item.Divider -> "-"
        is Item.EmptySearchResult -> "(none)"
    }
}

/** Taps the friend row with this nickname, as a user does. */
fun Activity.tap(nickname: String) {
    // A friend can be listed twice, in Favorites and in Friends. The last match is the Friends
    // row. An unknown nickname gives -1, and the !! below then throws.
    val position = (friendList.adapter as FriendListAdapter).items.indexOfLast { it is Item.User && it.nickname == nickname }
    // Scroll, then idle, so the row is laid out. Rows off screen have no view holder.
    friendList.scrollToPosition(position)
    shadowOf(Looper.getMainLooper()).idle()
    friendList.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * Idle after the click so whatever it posts has run before the caller asserts.
 */
fun Activity.click(id: Int) {
    findViewById<View>(id).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}
