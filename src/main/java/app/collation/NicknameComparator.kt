/*
 * Orders friend users by nickname. Each nickname is stripped of zero-width characters, then ranked
 * first by the script group of its first character and then by a locale Collator within the same
 * group. The LocaleSorter is chosen once, from the device's first system locale, when the
 * comparator is constructed. It supplies the collator and the two script codes that toGroupIndex
 * ranks ahead of the rest. Null or blank nicknames always sort after non-blank ones.
 */
package app.collation

import android.content.res.Resources
import androidx.core.os.ConfigurationCompat
import app.collation.NameMatcher.CodePointScript
import app.imageloader.toGroupIndex
import com.kakao.sdk.partner.friend.model.Item
import java.text.Collator
import java.util.Locale

/**
 * User 닉네임을 ISO 639-1에 정의된 사용자의 언어 우선 순위에 따라 정렬합니다.
 */
class NicknameComparator : Comparator<Any?> {
    /**
     * Each implementation names a primaryGroup script code, ranked 1 by toGroupIndex, and a
     * fallbackGroup ranked 2. The concrete sorters differ only in these codes and their locale.
     */
    interface LocaleSorter {
        val collator: Collator
        val locale: Locale
        fun getScriptGroup(script: Int): Int
        val primaryGroup: Int
        val fallbackGroup: Int
    }

    class DefaultLocaleSorter(override val locale: Locale) : LocaleSorter {
        override val collator: Collator
            get() = Collator.getInstance(locale)
        override val primaryGroup: Int = 3
        override val fallbackGroup: Int = 1

        override fun getScriptGroup(script: Int): Int =
            toGroupIndex(this, script)
    }

    class KoreanSorter : LocaleSorter {
        override val collator: Collator
            get() = Collator.getInstance(locale)
        override val locale: Locale = Locale.KOREAN
        override val primaryGroup: Int = 1
        override val fallbackGroup: Int = 3

        override fun getScriptGroup(script: Int): Int =
            toGroupIndex(this, script)
    }

    class JapaneseSorter : LocaleSorter {
        override val collator: Collator
            get() = Collator.getInstance(locale)
        override val locale: Locale = Locale.JAPANESE
        override val primaryGroup: Int = 2
        override val fallbackGroup: Int = 1

        override fun getScriptGroup(script: Int): Int =
            toGroupIndex(this, script)
    }

    class RussianSorter : LocaleSorter {
        override val collator: Collator
            get() = Collator.getInstance(locale)
        override val locale: Locale = Locale("ru")
        override val primaryGroup: Int = 4
        override val fallbackGroup: Int = 1

        override fun getScriptGroup(script: Int) =
            toGroupIndex(this, script)
    }

    class ThaiSorter : LocaleSorter {
        override val collator: Collator
            get() = Collator.getInstance(locale)
        override val locale: Locale = Locale("th")
        override val primaryGroup: Int = 5
        override val fallbackGroup: Int = 1

        override fun getScriptGroup(script: Int): Int =
            toGroupIndex(this, script)
    }

    class ArabicSorter : LocaleSorter {
        override val collator: Collator
            get() = Collator.getInstance(locale)
        override val locale: Locale = Locale("ar")
        override val primaryGroup: Int = 6
        override val fallbackGroup: Int = 1

        override fun getScriptGroup(script: Int): Int =
            toGroupIndex(this, script)
    }

    class ChineseSorter : LocaleSorter {
        override val collator: Collator
            get() = Collator.getInstance(locale)
        override val locale: Locale = Locale.CHINESE
        override val primaryGroup: Int = 7
        override val fallbackGroup: Int = 1

        override fun getScriptGroup(script: Int): Int =
            toGroupIndex(this, script)
    }


    /**
     * Fixed at construction, so a later change of system language needs a new comparator.
     */
    val sorter: LocaleSorter = createLocaleSorter()
    /**
     * Read once so every compare uses one Collator, instead of calling the getter, which calls
     * Collator.getInstance on each access.
     */
    private val collator = sorter.collator

    /**
     * 정렬 비교를 수행합니다.
     * @param o1, o2 비교할 객체입니다.
     * @return 정렬 비교 결과입니다.
     */
    override fun compare(o1: Any?, o2: Any?): Int {
        // A non-null argument that is not Item.User throws ClassCastException; a null user or
        // nickname becomes a null name.
        val firstName = (o1 as Item.User?)?.nickname?.trimZeroWidthChars()
        val secondName = (o2 as Item.User?)?.nickname?.trimZeroWidthChars()

        return compareNicknames(firstName, secondName)
    }

    /**
     * 닉네임을 로케일에 따라 정렬하여 비교합니다.
     * @param first, second 비교할 닉네임입니다.
     * @return 정렬 비교 결과입니다.
     */
    fun compareNicknames(first: String?, second: String?): Int {
        return when {
            // Blank or null names go last: (null, "a") gives 1, and two blank names compare equal.
            first.isNullOrBlank() -> when {
                second.isNullOrBlank() -> 0
                else -> 1
            }

            second.isNullOrBlank() -> -1
            else -> {
                // When the first char is a surrogate, the full code point is read; other strings
                // are classified through CodePointScript.firstKey and ofDecomposedKey.
                val scriptCode1 =
                    if (first.first().isSurrogate()) {
                        CodePointScript.ofCodePoint(first.codePointAt(0))
                    } else {
                        CodePointScript.ofDecomposedKey(CodePointScript.firstKey(first))
                    }
                val scriptCode2 =
                    if (second.first().isSurrogate()) {
                        CodePointScript.ofCodePoint(second.codePointAt(0))
                    } else {
                        CodePointScript.ofDecomposedKey(CodePointScript.firstKey(second))
                    }
                // Difference of group ranks. With KoreanSorter, script code 1 ranks 1 and code 8
                // ranks 4, so 1-4=-3 puts the first name earlier. Equal ranks fall through to the
                // collator.
                val priority = sorter.getScriptGroup(scriptCode1) - sorter.getScriptGroup(scriptCode2)
                if (priority == 0) {
                    collator.compare(first, second)
                } else {
                    priority
                }
            }
        }
    }

    /**
     * 기기의 언어 설정을 확인하여 그에 다른 적절한 LocaleSorter를 생성합니다.
     * @return LocaleSorter
     */
    fun createLocaleSorter(): LocaleSorter {
        val locales = ConfigurationCompat.getLocales(Resources.getSystem().configuration)
        // With no configured locale, English collation is used with the DefaultLocaleSorter codes
        // 3 and 1.
        if (locales.isEmpty) {
            return DefaultLocaleSorter(Locale.ENGLISH)
        }
        // Only the first, highest-priority locale's language code picks the sorter; unknown
        // languages keep their own collator with the default groups.
        val language = locales[0].language

        return when {
            language == Locale.KOREAN.language -> KoreanSorter()
            language == Locale.JAPANESE.language -> JapaneseSorter()
            language == "ru" -> RussianSorter()
            language == "th" -> ThaiSorter()
            language == "ar" -> ArabicSorter()
            language == Locale.CHINESE.language -> ChineseSorter()
            else -> DefaultLocaleSorter(Locale(language))
        }
    }
}
