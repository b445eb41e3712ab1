/*
 * Unit checks of the name rules: NicknameComparator under the device language set through
 * Robolectric qualifiers, blank handling and script order in the comparators, and NameMatcher's
 * substring search.
 */
package app

import app.collation.FriendComparators
import app.collation.NameMatcher
import app.collation.NamedItem
import app.collation.NicknameComparator
import app.friends.picker.CharSortComparator
import com.kakao.sdk.partner.friend.model.Item
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NameRulesTest {
    /**
     * Mixes a zero-width-space prefix, empty, null, digits, symbols and four scripts so that each
     * placement rule is exercised.
     */
    private val names = listOf("Zoe", "", "#tag", "\u200b가람", "bob", "나래", "42", "alice", null, "Émile", "Борис")

    private fun sortedIn(language: String): List<String?> {
        RuntimeEnvironment.setQualifiers(language)
        // Each nickname is also used as the user's id.
        return names.map { Item.User(it, null, it) }.sortedWith(NicknameComparator()).map { it.nickname }
    }

    @Test
    fun nicknamesSortByTheDeviceLanguage() {
        assertEquals(
            listOf("\u200b가람", "나래", "alice", "bob", "Émile", "Zoe", "Борис", "42", "#tag", "", null),
            sortedIn("ko")
        )
        assertEquals(
            listOf("alice", "bob", "Émile", "Zoe", "\u200b가람", "나래", "Борис", "42", "#tag", "", null),
            sortedIn("en")
        )
    }

    @Test
    fun nameComparatorPutsBlanksLastThenOrdersByScriptAndFirstCharacter() {
        val names = FriendComparators.nameComparator
        // null and a lone space both count as blank, so they compare equal.
        assertEquals(0, names.compareNames(null, " "))
        assertTrue(names.compareNames("", "a") > 0 && names.compareNames("a", null) < 0)
        assertTrue(names.compare(null, NamedItem { "a" }) > 0)
        // Example: 가 comes before every Latin name; A, Ä and ab come before b; then 1, then #.
        assertEquals(
            listOf("가", "A", "Ä", "ab", "b", "1", "#"),
            listOf("#", "b", "가", "1", "ab", "Ä", "A").sortedWith(CharSortComparator.defaultInstance as Comparator<String>)
        )
    }

    @Test
    fun searchMatchesAnyPartOfTheNicknameInAnyCase() {
        assertTrue(NameMatcher.matches("Alice", "LIC"))
        assertTrue(NameMatcher.matches("김민준", "민"))
        assertFalse(NameMatcher.matches("Alice", "bob"))
    }
}
