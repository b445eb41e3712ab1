/*
 * Holds point tables for five outline shapes and turns them into Android Paths. buildShapePath
 * picks a table by shape number and draws it as cubic Bézier segments. fitPathToSize then scales
 * that path in place to a view's smaller side and shifts it by a padding. The tables use different
 * coordinate ranges: shapes 1 to 3 span about 384 units, the default 540 and shape 4 only 32.
 * fitPathToSize therefore measures each path's bounds instead of using fixed factors.
 */
package app.friends.picker

import android.graphics.Matrix
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.util.SparseArray
import kotlin.math.min

object ShapePaths {

    private val pathCache = SparseArray<Path>()

    /**
     * Every table holds a start point plus groups of three points, 1 + 3k entries, which
     * buildShapePath's loop relies on; shapeFour has 19, giving six curves.
     */
    @JvmField
    val shapeFour = arrayOf(
        PointF(5.0295334f,29.660559f),
        PointF(7.855174f,27.023523f),
        PointF(9.0f,22.659832f),
        PointF(9.0f,16.0f),
        PointF(9.0f,9.340168f),
        PointF(7.855174f,4.9764776f),
        PointF(5.0295334f,2.3394415f),
        PointF(7.543037f,0.6952579f),
        PointF(11.115303f,0.0f),
        PointF(16.0f,0.0f),
        PointF(27.884445f,0.0f),
        PointF(32.0f,4.115556f),
        PointF(32.0f,16.0f),
        PointF(32.0f,27.884445f),
        PointF(27.884445f,32.0f),
        PointF(16.0f,32.0f),
        PointF(11.115303f,32.0f),
        PointF(7.543037f,31.304743f),
        PointF(5.0295334f,29.660559f)
    )

    @JvmField
    val shapeOne = arrayOf(
        PointF(383.816f, 206.345f),
        PointF(270.335f, 215.99f),
        PointF(215.891f, 271.217f),
        PointF(206.341f, 383.816f),
        PointF(201.668f, 383.939f),
        PointF(196.888f, 383.999f),
        PointF(192.0f, 383.999f),
        PointF(50.667f, 383.999f),
        PointF(0.0f, 333.332f),
        PointF(0.0f, 191.999f),
        PointF(0.0f, 55.999f),
        PointF(50.6667f, -0.001f),
        PointF(192.0f, -0.001f),
        PointF(333.333f, -0.001f),
        PointF(384.0f, 50.6657f),
        PointF(384.0f, 191.999f),
        PointF(384.0f, 196.889f),
        PointF(383.939f, 201.67f),
        PointF(383.816f, 206.344f)
    )

    @JvmField
    val shapeTwo = arrayOf(
        PointF(189.123f, 0.0f),
        PointF(221.469f, 38.9616f),
        PointF(273.006f, 58.1043f),
        PointF(347.337f, 61.0344f),
        PointF(330.268f, 94.6682f),
        PointF(322.234f, 138.05f),
        PointF(322.234f, 191.997f),
        PointF(322.234f, 250.41f),
        PointF(330.997f, 296.041f),
        PointF(350.0f, 330.369f),
        PointF(320.604f, 368.401f),
        PointF(270.148f, 384.001f),
        PointF(191.806f, 384.001f),
        PointF(50.616f, 384.001f),
        PointF(0.0f, 333.333f),
        PointF(0.0f, 191.998f),
        PointF(0.0f, 56.86f),
        PointF(49.9738f, 0.71f),
        PointF(189.123f, 0.001f)
    )

    /**
     * buildShapePath adds this single point to shape 2 as its own zero-length contour. shapeTwo's
     * x only reaches 350, so this point widens the measured bounds to 384.
     */
    @JvmField
    val shapeTwoTail = arrayOf(
        PointF(384.0f, 191.997f)
    )

    @JvmField
    val shapeThree = arrayOf(
        PointF(194.686f, 0.0f),
        PointF(333.976f, 0.642036f),
        PointF(384.0f, 51.5603f),
        PointF(384.0f, 191.997f),
        PointF(384.0f, 333.333f),
        PointF(333.333f, 384.0f),
        PointF(192.0f, 384.0f),
        PointF(50.667f, 384.0f),
        PointF(0.0f, 333.333f),
        PointF(0.0f, 191.997f),
        PointF(0.0f, 134.912f),
        PointF(8.92644f, 91.921f),
        PointF(29.7373f, 61.25f),
        PointF(107.69f, 59.2053f),
        PointF(161.362f, 40.0991f),
        PointF(194.686f, -0.0002f)
    )

    @JvmField
    val shapeDefault = arrayOf(
        PointF(270.0f, 540.0f),
        PointF(71.251f, 540.0f),
        PointF(0.0f, 468.754f),
        PointF(0.0f, 270.0f),
        PointF(0.0f, 71.2511f),
        PointF(71.2511f, 0.0f),
        PointF(270.0f, 0.0f),
        PointF(468.754f, 0.0f),
        PointF(540.0f, 71.2511f),
        PointF(540.0f, 270.0f),
        PointF(540.0f, 468.754f),
        PointF(468.754f, 540.0f),
        PointF(270.0f, 540.0f)
    )


    @JvmStatic
    fun fitPathToSize(path: Path, width: Float, height: Float, padding: Float): Path {
        val bounds = RectF()

        // x and y are scaled separately so the bounds become viewSize on each side. For example,
        // shapeDefault's 540-unit bounds in a 108 by 120 view give 108 / 540 = 0.2 on both axes.
        // Non-square bounds are stretched to a square.
        val transformMatrix = Matrix().apply {
            val viewSize = min(width, height)
            path.computeBounds(bounds, true)
            // percentage of the fitted size
            val scale = 100f

            // With scale at 100, the factor reduces to viewSize divided by the bound size.
            setScale(
                viewSize / bounds.width() * scale / 100f,
                viewSize / bounds.height() * scale / 100f
            )
            // Scaling is about the origin, not bounds.left, so any offset of the bounds from zero
            // is scaled too. Padding is then added on both axes and is not subtracted from
            // viewSize.
            postTranslate(padding, padding)
        }

        // Changes the path passed in and returns that same object.
        path.transform(transformMatrix)

        return path
    }

    fun buildShapePath(shapeType: Int): Path {
        // Types 1 to 4 pick their table; any other number, including 0 or negatives, gives
        // shapeDefault.
        val points = when (shapeType) {
            1 -> shapeOne
            2 -> shapeTwo
            3 -> shapeThree
            4 -> shapeFour
            else -> shapeDefault
        }

        return Path().apply {
            moveTo(points[0].x, points[0].y)
            // Each step uses two control points and an end point. For example, shapeThree's 16
            // points give i = 1, 4, 7, 10, 13, five curves ending at index 15.
            for (i in 1..points.lastIndex step 3) {
                cubicTo(
                    points[i].x, points[i].y,
                    points[i + 1].x, points[i + 1].y,
                    points[i + 2].x, points[i + 2].y
                )
            }

            // moveTo starts a new contour whose point counts in computeBounds, so fitPathToSize
            // measures shape 2 as 0 to 384 wide.
            if (shapeType == 2) {
                moveTo(shapeTwoTail[0].x, shapeTwoTail[0].y)

                for (i in 0..shapeTwoTail.lastIndex) {
                    lineTo(shapeTwoTail[i].x, shapeTwoTail[i].y)
                }
            }

            // Adds the point (0, 16) the same way, so shape 4's bounds start at x 0 instead of
            // about 5.03 and match its 32-unit height.
            if (shapeType == 4) {
                moveTo(0.0f, 16.0f)
                lineTo(0.0f, 16.0f)
            }

            // For types 2 and 4 this closes the trailing one-point contour, not the curved
            // outline; for the others it closes the outline back to its first point.
            close()
        }
    }

}
