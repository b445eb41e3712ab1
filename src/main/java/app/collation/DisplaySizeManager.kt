/*
 * Computes a window size in pixels from the current display and orientation, and stores it with
 * the orientation in shared mutable fields that other code reads after updateWindowSize has run.
 */
package app.collation

import android.content.Context
import android.content.res.Configuration
import app.imageloader.dpToPixel

/**
 * 다이얼로그에서 사용할 화면 크기를 계산합니다.
 */
object DisplaySizeManager {
    /**
     * Width and height stay 0 until the first updateWindowSize call; each later call overwrites
     * all three fields.
     */
    internal var width = 0
    internal var height = 0
    internal var orientation = Configuration.ORIENTATION_PORTRAIT

    /**
     * 화면 방향과 다이얼로그 모드에 따라 크기를 계산합니다.
     * @param context Context
     * @param dialogStyle 다이얼로그 스타일
     */
    fun updateWindowSize(context: Context, dialogStyle: Boolean) {
        orientation = context.resources.configuration.orientation

        var statusBarHeight = 0
        val statusBarHeightResId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (statusBarHeightResId > 0) {
            statusBarHeight = context.resources.getDimensionPixelSize(statusBarHeightResId)
        }

        val displayWidth = context.resources.displayMetrics.widthPixels
        // Height excludes the status bar when the platform exposes that dimen; otherwise
        // statusBarHeight stays 0.
        val displayHeight = context.resources.displayMetrics.heightPixels - statusBarHeight
        val paddingSize = if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            dpToPixel(60f, context.resources)
        } else {
            dpToPixel(28f, context.resources)
        }
        val maxWindowWidth = displayWidth - paddingSize
        val maxWindowHeight = displayHeight - paddingSize
        var windowWidth = dpToPixel(360f, context.resources)
        var windowHeight = dpToPixel(480f, context.resources)
        // Full-screen mode takes the whole display. Dialog mode keeps 360 by 480 dp unless that
        // size plus padding overflows: at density 1, a 400 px wide portrait display gives
        // 360+60>400, so the width becomes 400-60=340.
        if (!dialogStyle) {
            windowWidth = displayWidth
        } else if (windowWidth + paddingSize > displayWidth) {
            windowWidth = maxWindowWidth
        }
        width = windowWidth
        if (!dialogStyle) {
            windowHeight = displayHeight
        } else if (windowHeight + paddingSize > displayHeight) {
            windowHeight = maxWindowHeight
        }
        height = windowHeight
    }
}
