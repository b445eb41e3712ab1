/*
 * Robolectric tests that drive the friend picker through the harness's launch and then read the
 * screen through rows(), view visibility, the count text and toasts. Each launch closes the picker
 * left open by the one before, so a test can open several pickers in a row and keep checking only
 * the newest. Friends come from the harness's local FriendsServer and its data file. The
 * appearance test changes the qualifiers to night partway through, so only the launch after that
 * change runs in night mode.
 */
package app

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.kakao.sdk.partner.friend.model.OsFilter
import com.kakao.sdk.partner.friend.model.RequestMultiPickerParams
import com.kakao.sdk.partner.friend.model.RequestPickerParams
import com.kakao.sdk.partner.friend.model.ViewAppearance
import com.kakao.sdk.v2.partner.friend.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PickerScreenTest {
    /**
     * Reads only the view's own visibility flag, not its parents'. That is why the empty-list test
     * pairs it with isShown for the search input.
     */
    private fun Activity.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE
    /**
     * Treated here as the picked count. It reads "" rather than "0" once nothing is picked.
     */
    private val Activity.count get() = findViewById<TextView>(R.id.text).text.toString()
    /**
     * The strip of picked friends. The single-pick test expects it to be null.
     */
    private val Activity.chips get() = findViewById<RecyclerView>(R.id.secondaryList)

    @Test
    fun browseShowsTheSectionsSortedAndFiltered() {
        // launch returns null for the activity when the launcher answered without starting one, so
        // !! makes the test fail right there.
        val (ios, _) = launch(RequestMultiPickerParams(title = "iOS", usingOsFilter = OsFilter.IOS, searchPlaceHolder = "Find"))
        // no iOS friend is a favorite, so there is no favorites section
        assertEquals(listOf("[My profile]", "Me Myself", "-", "[Friends]", "Alice", "Émile", "가나다", "이서연"), ios!!.rows())
        assertEquals("Find", ios.findViewById<EditText>(R.id.searchInput).hint)
        // The header view stays hidden while friends are listed. The empty-list test expects it
        // shown.
        assertFalse(ios.shown(R.id.header))

        val (all, _) = launch(RequestPickerParams(title = "All", showMyProfile = false))
        // bob is a favorite, so he gets one row under Favorites and another under Friends.
        assertEquals(listOf("[Favorites]", "bob", "김민준", "-", "[Friends]", "Alice", "bob"), all!!.rows().take(7))
    }

    @Test
    fun noFriendsShowsTheEmptyViewWithoutSearchOrConfirm() {
        // "ZZ" has two letters, so the server answers 200 with no friends instead of 400.
        val (activity, _) = launch(RequestMultiPickerParams(title = "Empty", countryCodes = listOf("ZZ")))
        assertEquals(emptyList<String>(), activity!!.rows())
        assertTrue(activity.shown(R.id.header))
        assertFalse(activity.shown(R.id.searchBox) && activity.findViewById<View>(R.id.searchInput).isShown)
        assertFalse(activity.shown(R.id.button))
    }

    @Test
    fun searchFiltersClearsAndCanBeOff() {
        val (activity, _) = launch(RequestMultiPickerParams(title = "Search"))
        val input = activity!!.findViewById<EditText>(R.id.searchInput)
        // The expected rows show that matching ignores case and that the list updates without
        // idling the looper.
        input.setText("IL")
        assertEquals(listOf("[Search results]", "Émile", "\uD83D\uDE00 Smile"), activity.rows())
        assertTrue(activity.shown(R.id.icon))
        input.setText("qq")
        assertEquals(listOf("(none)"), activity.rows())
        // The icon clears the input. The full list returns and the icon hides again while the
        // input is empty.
        activity.click(R.id.icon)
        assertEquals("", input.text.toString())
        assertEquals("[My profile]", activity.rows().first())
        assertFalse(activity.shown(R.id.icon))

        val (off, _) = launch(RequestMultiPickerParams(title = "No search", enableSearch = false))
        // With search off, the input is not in the view tree at all.
        assertNull(off!!.findViewById(R.id.searchInput))
    }

    @Test
    fun pickAndUnpickFromTheListAndTheChips() {
        val (activity, _) = launch(RequestMultiPickerParams(title = "Pick"))
        assertFalse(activity!!.chips.isShown || activity.findViewById<View>(R.id.button).isEnabled)
        assertFalse(activity!!.chips.isShown || activity.findViewById<View>(R.id.button).isEnabled)
        activity.tap("Alice")
        activity.tap("bob")
        // drop(4) skips the profile header, me, the divider and the Favorites header. Both bob
        // rows show as checked, even though tap hits only the last one.
        assertEquals(listOf("*bob", "김민준", "-", "[Friends]", "*Alice", "*bob"), activity.rows().drop(4).take(6))
        assertEquals("2", activity.count)
        assertTrue(activity.chips.isShown && activity.findViewById<View>(R.id.button).isEnabled)
        assertEquals(2, activity.chips.adapter!!.itemCount)

        activity.tap("Alice")
        assertEquals("1", activity.count)
        // Removing bob through his chip leaves no picks, which hides the chips and disables the
        // button.
        activity.chips.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.rows().any { it.startsWith("*") })
        assertEquals("", activity.count)
        assertFalse(activity.chips.isShown || activity.findViewById<View>(R.id.button).isEnabled)
    }

    @Test
    fun countLimits() {
        // Min and max are both 2, so exactly two picks can be confirmed.
        val (multi, _) = launch(RequestMultiPickerParams(title = "Two", maxPickableCount = 2, minPickableCount = 2))
        multi!!.tap("Alice")
        // Confirming with one pick shows a toast, and the activity stays open.
        multi.click(R.id.button)
        assertEquals("Pick at least 2 friends.", ShadowToast.getTextOfLatestToast())
        assertFalse(multi.isFinishing)
        multi.tap("bob")
        // A third pick is refused with a toast, and the count stays at 2.
        multi.tap("Zoe")
        assertEquals("You can pick up to 2 friends.", ShadowToast.getTextOfLatestToast())
        assertEquals("2", multi.count)

        val (single, _) = launch(RequestPickerParams(title = "One"), isSingle = true)
        single!!.tap("Alice")
        // In single mode a second pick is refused rather than replacing Alice.
        single.tap("Zoe")
        assertEquals("You can pick up to 1 friends.", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("*Alice"), single.rows().filter { it.startsWith("*") })
        assertNull(single.chips)
    }

    /**
     * Resolves isLightTheme from the activity's theme; a nonzero data value means light.
     */
    private fun Activity.isLight() =
        TypedValue().also { theme.resolveAttribute(androidx.appcompat.R.attr.isLightTheme, it, true) }.data != 0

    @Test
    fun appearanceAndOrientation() {
        assertTrue(launch(RequestPickerParams(title = "Light", viewAppearance = ViewAppearance.LIGHT)).first!!.isLight())
        assertFalse(launch(RequestPickerParams(title = "Dark", viewAppearance = ViewAppearance.DARK)).first!!.isLight())
        assertTrue(launch(RequestPickerParams(title = "Auto")).first!!.isLight())
        // Applies to later launches in this test, so the automatic appearance now resolves to
        // dark.
        RuntimeEnvironment.setQualifiers("+night")
        // enableLandScape = false is expected to lock the popup to portrait.
        val (night, _) = launch(RequestPickerParams(title = "Auto at night", enableLandScape = false), isPopup = true)
        assertFalse(night!!.isLight())
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, night.requestedOrientation)
    }
}
