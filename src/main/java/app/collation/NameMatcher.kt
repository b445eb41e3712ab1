package app.collation

import java.text.Normalizer

/**
 * 닉네임의 첫 글자와 문자 체계를 판별하고, 검색어와 닉네임을 비교합니다.
 */
object NameMatcher {

    /**
     * The first character of a name in decomposed form, so that an accented Latin letter gives its
     * base letter and a Hangul syllable its leading consonant.
     */
    @JvmStatic
    fun firstCharOf(name: String): Char = CodePointScript.firstKey(name)

    /**
     * A nickname matches a query that it contains, in any letter case.
     */
    @JvmStatic
    fun matches(nickname: String, query: String): Boolean = nickname.contains(query, ignoreCase = true)

    /**
     * Script codes, in the order that the LocaleSorters rank them: 1 Hangul, 2 Japanese kana,
     * 3 Latin, 4 Cyrillic, 5 Thai, 6 Arabic, 7 Han, 8 digits, 9 everything else.
     */
    object CodePointScript {
        // Example: '7' gives 8 before its script is looked up, 'É' gives 3 and '가' gives 1.
        @JvmStatic
        fun ofCodePoint(codePoint: Int): Int = when {
            // Digits are tested first, so a digit of any script ranks 8 rather than falling to 9
            // as a common character.
            Character.isDigit(codePoint) -> 8
            else -> when (Character.UnicodeScript.of(codePoint)) {
                Character.UnicodeScript.HANGUL -> 1
                Character.UnicodeScript.HIRAGANA, Character.UnicodeScript.KATAKANA -> 2
                Character.UnicodeScript.LATIN -> 3
                Character.UnicodeScript.CYRILLIC -> 4
                Character.UnicodeScript.THAI -> 5
                Character.UnicodeScript.ARABIC -> 6
                Character.UnicodeScript.HAN -> 7
                else -> 9
            }
        }

        @JvmStatic
        fun ofDecomposedKey(key: Char): Int = ofCodePoint(key.code)

        // This ranks a single UTF-16 char, so a lone surrogate half, as from an emoji, ranks 9.
        @JvmStatic
        fun scriptOrder(firstChar: Char): Int = ofCodePoint(firstChar.code)

        /**
         * The first character of the name's canonical decomposition.
         */
        @JvmStatic
        fun firstKey(name: String): Char = Normalizer.normalize(name.take(1), Normalizer.Form.NFD).first()
    }
}
