package com.kakao.sdk.partner.friend.view

import android.content.Context
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.collation.NameMatcher
import app.collation.trimZeroWidthChars
import app.friends.picker.CharSortComparator
import com.kakao.sdk.partner.friend.model.Item

/**
 * 친구 목록 옆의 인덱스입니다. 라벨을 누르면 그 라벨에 속한 첫 친구로 목록을 옮기고, 목록을 따라 맨 위 친구의
 * 라벨을 강조합니다. A friend belongs to the label of its initial consonant (Hangul) or letter
 * (Latin); any other friend to the last label.
 */
class SideIndexView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {
    private var labels: Array<String> = emptyArray()
    private var friends: List<Item.User> = emptyList()
    /**
     * The header rows plus the footer rows, which are the list positions ahead of the first
     * friend.
     */
    private var rowsBefore = 0
    /** Each friend's label, worked out once after the friends or the labels change. */
    private var keys: List<String>? = null
    private var topLabel: String? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10f, resources.displayMetrics)
    }
    /**
     * themeColor falls back to paint.color, so paint must be declared above these.
     */
    private val labelColor = themeColor(android.R.attr.textColorSecondary)
    private val topLabelColor = themeColor(android.R.attr.colorAccent)

    /**
     * Labels and keys are ordered like names, Hangul before Latin.
     */
    @Suppress("UNCHECKED_CAST")
    private val keyOrder = CharSortComparator.defaultInstance as Comparator<String>

    val onScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Position -1 on an empty list, or a header row, gives a negative index; getOrNull
            // then clears the highlight.
            val top = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            val label = keys().getOrNull(top - rowsBefore)
            // The view redraws only when the top label changes.
            if (label != topLabel) {
                topLabel = label
                invalidate()
            }
        }
    }

    /**
     * Takes the sorted friends and the rows that stand before them in the list.
     */
    fun setFriends(friends: List<Item.User>, count: Int, headerHeight: Int, footerHeight: Int) {
        // Only the first count friends get keys; the keys are rebuilt lazily on next use.
        this.friends = friends.take(count)
        rowsBefore = headerHeight + footerHeight
        keys = null
    }

    /**
     * Takes the labels, from the landscape array in landscape.
     */
    fun setLabels(arrayRes: Int, landscapeArrayRes: Int) {
        // A rotation needs another call, because the orientation is read only here.
        val landscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        labels = resources.getStringArray(if (landscape) landscapeArrayRes else arrayRes)
        keys = null
        invalidate()
    }

    /**
     * The list position of the first friend under the label, or under the next label that has
     * friends; null when none follows.
     */
    private fun positionOf(label: String): Int? {
        val keys = keys()
        // Example: with keys [ㄱ, ㄴ, A] and label ㄷ, the smallest key at or after ㄷ is A, so the
        // list jumps to the first A friend.
        val key = keys.filter { keyOrder.compare(it, label) >= 0 }.minWithOrNull(keyOrder) ?: return null
        return rowsBefore + keys.indexOf(key)
    }

    /**
     * The keys are built once and kept until setFriends or setLabels clears them.
     */
    private fun keys(): List<String> = keys ?: friends.map { keyOf(it) }.also { keys = it }

    private fun keyOf(friend: Item.User): String {
        val name = friend.nickname?.trimZeroWidthChars()
        // Null or blank names go under the last label, or "" before labels are set.
        if (name.isNullOrBlank()) return labels.lastOrNull() ?: ""
        val first = NameMatcher.firstCharOf(name)
        return when {
            // The 19 leading consonants map by offset; example: U+1101 gives index 1, which is ㄱ.
            first in '\u1100'..'\u1112' -> INITIALS[first - '\u1100'].toString()
            // Decomposition has made 'É' into 'E', so it files under E; Latin letters outside A–Z
            // go last.
            NameMatcher.CodePointScript.scriptOrder(first) == 3 && first.uppercaseChar() in 'A'..'Z' -> first.uppercase()
            else -> labels.lastOrNull() ?: ""
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // ACTION_UP is consumed without scrolling, and with no labels there is nothing to hit.
        if (labels.isEmpty() || event.actionMasked == MotionEvent.ACTION_UP) return true
        // Example: height 400, 20 labels and y 95 give index 4; the clamp keeps a drag past either
        // edge in range.
        val index = (event.y / height * labels.size).toInt().coerceIn(0, labels.lastIndex)
        // The list is the first RecyclerView among this view's siblings.
        val list = (parent as ViewGroup).let { group -> (0 until group.childCount).map { group.getChildAt(it) } }
            .filterIsInstance<RecyclerView>().first()
        positionOf(labels[index])?.let { (list.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(it, 0) }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        // The floor of 1 avoids dividing by zero when there are no labels.
        val rowHeight = height.toFloat() / labels.size.coerceAtLeast(1)
        labels.forEachIndexed { i, label ->
            paint.color = if (label == topLabel) topLabelColor else labelColor
            // Subtracting half of ascent plus descent centres the text vertically in its row.
            canvas.drawText(label, width / 2f, rowHeight * (i + 0.5f) - (paint.ascent() + paint.descent()) / 2, paint)
        }
    }

    private fun themeColor(attr: Int): Int = context.obtainStyledAttributes(intArrayOf(attr)).run {
        getColor(0, paint.color).also { recycle() }
    }

    companion object {
        /** The label of each leading consonant U+1100..U+1112; a doubled one goes under its single form. */
        private const val INITIALS = "ㄱㄱㄴㄷㄷㄹㅁㅂㅂㅅㅅㅇㅈㅈㅊㅋㅌㅍㅎ"
    }
}
