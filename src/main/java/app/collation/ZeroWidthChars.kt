package app.collation

// Zero width 문자 목록
private val ZERO_WIDTH_CHARS = charArrayOf(
    '\u180e',
    '\u200b',
    '\u200c',
    '\u200d',
    '\u2060'
)

/**
 * Zero width 문자를 제거합니다.
 * @receiver 문자열
 * @return Zero width 문자가 제거된 문자열
 */
internal fun String.trimZeroWidthChars() = this.trim(*ZERO_WIDTH_CHARS)
