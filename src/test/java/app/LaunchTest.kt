/*
 * Robolectric tests of the launch flow. Each picker is started through launch, which yields the
 * started activity, or null, and an answer that records the callback's users and error. The tests
 * check the full, single and popup pickers, count validation, a failed fetch, and confirm, cancel
 * and back. They also drive FriendRepository paging directly.
 */
package app

import android.app.Activity
import android.os.Looper
import app.collation.DisplaySizeManager
import app.friendpicker.FriendRepository
import app.friendpicker.PickerLauncher
import app.friends.picker.PickerActivity
import com.kakao.sdk.common.model.ClientError
import com.kakao.sdk.common.model.ClientErrorCause
import com.kakao.sdk.partner.friend.model.PickerFriendType
import com.kakao.sdk.partner.friend.model.RequestMultiPickerParams
import com.kakao.sdk.partner.friend.model.RequestPickerParams
import com.kakao.sdk.partner.friend.model.SelectedUser
import com.kakao.sdk.partner.friend.model.ViewAppearance
import com.kakao.sdk.partner.friend.view.FriendPickerActivity
import com.kakao.sdk.partner.friend.view.FriendPopupPickerActivity
import com.kakao.sdk.v2.partner.friend.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException

@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    /**
     * The friend rows that every launched picker is expected to show, in order: Latin ignoring
     * case and accent, then Hangul, Cyrillic, digits, symbols, and emoji last.
     */
    private val allFriends = listOf("Alice", "bob", "Émile", "Zoe", "가나다", "김민준", "박지훈", "이서연", "Борис", "7Eleven", "99 Flowers", "@home", "\uD83D\uDE00 Smile")

    /**
     * Keeps only the rows after the "[Friends]" heading, so any rows above it are left out of the
     * comparison.
     */
    private fun Activity.friendRows() = rows().dropWhile { it != "[Friends]" }.drop(1)

    @Test
    fun multiPickerStartsTheFullPickerWithItsExtras() {
        val (activity, answer) = launch(RequestMultiPickerParams(title = "Invite"))
        activity as FriendPickerActivity
        val bundle = activity.intent.getBundleExtra("key.bundle")!!
        assertFalse(bundle.getBoolean("key.issingle") || bundle.getBoolean("key.ispopup"))
        assertEquals("Invite", activity.title)
        assertEquals(allFriends, activity.friendRows())
        // Launching alone must not answer the caller.
        assertFalse(answer.answered)
    }

    @Test
    fun singleAndPopupPickers() {
        // A single picker still opens the full-screen activity, not the popup.
        val (single, _) = launch(RequestPickerParams(title = "One"), isSingle = true)
        assertTrue(single is FriendPickerActivity && single !is FriendPopupPickerActivity)
        assertTrue(single!!.intent.getBundleExtra("key.bundle")!!.getBoolean("key.issingle"))

        val (popup, _) = launch(RequestPickerParams(title = "Popup"), isPopup = true)
        popup as FriendPopupPickerActivity
        val window = popup.window.attributes
        // Guards against the equality below passing only because every size is zero.
        assertTrue(DisplaySizeManager.width > 0)
        assertEquals(DisplaySizeManager.width to DisplaySizeManager.height, window.width to window.height)
        assertEquals(allFriends, popup.friendRows())
    }

    @Test
    fun theBasePickerActivitySetsItsOwnLayout() {
        // Reuses an intent built by a real launch to start the base activity directly.
        val intent = launch(RequestPickerParams(title = "Base", viewAppearance = ViewAppearance.LIGHT)).first!!.intent
        assertEquals(allFriends, Robolectric.buildActivity(PickerActivity::class.java, intent).setup().get().friendRows())
    }

    @Test
    fun badCountsAnswerBadParameterAndFetchNothing() {
        launch(RequestPickerParams(title = "close the last picker")).first!!.finish()
        val app = RuntimeEnvironment.getApplication()
        // Each request breaks one count rule: min below 1, max above 100, or min above max.
        for (params in listOf(
            RequestMultiPickerParams(title = "min", minPickableCount = 0),
            RequestMultiPickerParams(title = "max", maxPickableCount = 101),
            RequestMultiPickerParams(title = "min > max", minPickableCount = 5, maxPickableCount = 4)
        )) {
            var error: Throwable? = null
            PickerLauncher().launch(app, params) { users, e -> assertNull(users); error = e }
            // Runs the callback that was posted to the main thread before the assertion checks it.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(ClientErrorCause.BadParameter, (error as ClientError).reason)
        }
        // Validation happens before any fetch and before any activity starts.
        assertTrue(FriendRepository.friends.isEmpty())
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun failedFetchAnswersTheErrorAndStartsNothing() {
        // The country code "korea" makes the friends request fail with HTTP 400, so no picker
        // starts and the error reaches the caller.
        val (activity, answer) = launch(RequestPickerParams(title = "Bad", countryCodes = listOf("korea")))
        assertNull(activity)
        assertEquals(400, (answer.error as HttpException).code())
        assertNull(answer.users)
    }

    @Test
    fun confirmCancelAndBackAnswerTheCallerAndClearTheRepository() {
        val (picker, confirmed) = launch(RequestMultiPickerParams(title = "Pick"))
        // Friends are tapped as Zoe, then Alice, but the result below lists Alice first, so it
        // does not follow tap order.
        picker!!.tap("Zoe")
        picker.tap("Alice")
        picker.click(R.id.button)
        await { confirmed.users }
        assertEquals(listOf(SelectedUser("Alice", "uuid-02"), SelectedUser("Zoe", "uuid-09")), confirmed.users!!.users)

        for (close in listOf<(Activity) -> Unit>({ it.click(R.id.cancel) }, { it.onBackPressed() })) {
            // Checked at the start of each pass: the confirm before the loop, or the previous
            // pass's close, must already have cleared the repository.
            assertTrue(FriendRepository.friends.isEmpty() && FriendRepository.me == null && FriendRepository.pagingContext == null)
            val (activity, answer) = launch(RequestMultiPickerParams(title = "Again"))
            assertEquals(allFriends, activity!!.friendRows())
            close(activity)
            await { answer.error }
            assertEquals(ClientErrorCause.Cancelled, (answer.error as ClientError).reason)
            assertTrue(activity.isFinishing)
        }
    }

    @Test
    fun repositoryPagesWithTheFilterAndStartsOverAfterAnError() {
        launch(RequestPickerParams(title = "close the last picker")).first!!.finish()
        var done: Throwable? = null
        var answered = false
        var meInCallback: String? = null
        // me is read inside the callback to show that it is already set when the callback runs.
        FriendRepository.fetchFriends(PickerFriendType.REGISTERED, null) { done = it; meInCallback = FriendRepository.me?.profileNickname; answered = true }
        await { answered.takeIf { it } }
        assertNull(done)
        // four a page: two pages of registered friends; me is there when the callback runs
        assertEquals(listOf("uuid-01", "uuid-02", "uuid-05", "uuid-06", "uuid-08", "uuid-09"), FriendRepository.friends.map { it.uuid }.sorted())
        assertEquals("Me Myself", meInCallback)

        // a second load after a complete one takes its own filter and countries, and replaces the list
        answered = false
        FriendRepository.fetchFriends(PickerFriendType.INVITABLE, listOf("KR")) { done = it; answered = true }
        await { answered.takeIf { it } }
        assertEquals(listOf("uuid-03", "uuid-11"), FriendRepository.friends.map { it.uuid }.sorted())

        answered = false
        // The "?" code fails the request; afterwards pagingContext must be null so that the next
        // load starts over.
        FriendRepository.fetchFriends(PickerFriendType.ALL, listOf("KR", "?")) { done = it; answered = true }
        await { answered.takeIf { it } }
        assertEquals(400, (done as HttpException).code())
        assertNull(FriendRepository.pagingContext)
    }
}
