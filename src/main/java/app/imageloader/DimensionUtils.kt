package app.imageloader

import android.content.res.Resources
import android.util.TypedValue
import app.collation.NicknameComparator

/**
 * dp 를 px 로 변환합니다.
 *
 * @param dp 변환할 dp 값
 * @param res Resources
 * @return 변환된 px 값
 */
internal fun dpToPixel(dp: Float, res: Resources): Int = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    dp,
    res.displayMetrics
).toInt()

/**
 * 스크립트 코드의 그룹 인덱스를 계산합니다.
 *
 * @param localeSorter 현재 로케일에 대한 정렬 정보를 담고 있는 localeSorter 인스턴스
 * @param scriptCode 검사할 스크립트 코드
 * @return 스크립트 코드의 그룹 인덱스
 */
internal fun toGroupIndex(localeSorter: NicknameComparator.LocaleSorter, scriptCode: Int) = when (scriptCode) {
    // Lower index sorts earlier; the current locale's group comes first, its fallback second.
    localeSorter.primaryGroup -> 1 // Priority of current scriptCode
    localeSorter.fallbackGroup -> 2 // Priority of fallback scriptCode
    // Groups 8 and 9 sort after every other group, 9 last; unmatched groups get 3.
    8 -> 4
    9 -> 5
    else -> 3
}
