/*
 * Draws the image clipped to a path from ShapePaths, rebuilt on every size change to fit the
 * view's new width and height.
 */
package com.kakao.sdk.partner.friend.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.friends.picker.ShapePaths

/**
 * 프로필 이미지를 스쿼클 모양으로 잘라 보여주는 ImageView 입니다.
 */
class SquircleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {
    private var shape = Path()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        shape = ShapePaths.fitPathToSize(ShapePaths.buildShapePath(0), w.toFloat(), h.toFloat(), 0f)
    }

    override fun onDraw(canvas: Canvas) {
        // The canvas state is saved and restored so that the clip ends with this view's drawing
        // and does not affect whatever is drawn later.
        val saved = canvas.save()
        canvas.clipPath(shape)
        super.onDraw(canvas)
        canvas.restoreToCount(saved)
    }
}
