/*
 * Robolectric tests of the side index, the avatar image loading, the downloader's failure report
 * and the fitting of shape paths. The avatar test runs its own loopback HttpServer, which answers
 * "/ok.png" with a 4×4 PNG and every other path with 404, and counts the requests. Those counts,
 * together with the image executor's activeCount, show whether the cache spared a second download
 * and when loading has finished.
 */
package app

import android.graphics.Bitmap
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.ContextThemeWrapper
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.friends.listeners.PickedFriendAdapter
import app.friends.network.ImageLoadTask
import app.friends.picker.ShapePaths
import app.imageloader.ImageCache
import app.imageloader.ImageDownloader
import com.kakao.sdk.partner.friend.imageloader.model.DownloadResult
import com.kakao.sdk.partner.friend.model.Item
import com.kakao.sdk.partner.friend.model.RequestMultiPickerParams
import com.kakao.sdk.partner.friend.view.SideIndexView
import com.kakao.sdk.v2.partner.friend.R
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.ThreadPoolExecutor

@RunWith(RobolectricTestRunner::class)
class SideIndexAndImagesTest {
    @Test
    @Config(qualifiers = "h400dp")
    fun tappingALabelBringsItsFirstFriendToTheTop() {
        val activity = launch(RequestMultiPickerParams(title = "Index", enableSearch = false)).first!!
        val index = activity.findViewById<SideIndexView>(R.id.sideIv)
        val labels = activity.resources.getStringArray(R.array.side_indexer)
        val rows = activity.rows()
        // Hangul by initial consonant, a label without friends goes on to the next, Latin by letter, the rest under #
        for ((label, friend) in listOf("ㄱ" to "가나다", "ㄹ" to "박지훈", "B" to "bob", "#" to "Борис")) {
            // Aims at the middle of the label's equal slice of the height. For example, label 2 of
            // 30 on a 600px view gives 2.5 × 600 / 30 = 50.
            val y = (labels.indexOf(label) + 0.5f) * index.height / labels.size
            val time = SystemClock.uptimeMillis()
            index.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 5f, y, 0))
            shadowOf(Looper.getMainLooper()).idle()
            // Compared against the rows read before any touch, which the touches don't change.
            val top = (activity.friendList.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            assertEquals(friend, rows[top])
        }
    }

    @Test
    fun avatarsLoadOnceThroughTheCacheAndKeepThePlaceholderOnFailure() {
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        var requests = 0
        // Port 0 lets the system pick a free port. The handler runs on the server's own threads.
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") { exchange ->
                requests++
                val ok = exchange.requestURI.path == "/ok.png"
                // A length of -1 sends the 404 with no body.
                exchange.sendResponseHeaders(if (ok) 200 else 404, if (ok) png.size.toLong() else -1)
                exchange.responseBody.use { if (ok) it.write(png) }
            }
            start()
        }
        val base = "http://localhost:${http.address.port}"
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.DayOnlyFull)
        val adapter = PickedFriendAdapter(true, mutableListOf(Item.User("ok", "$base/ok.png", "a"), Item.User("bad", "$base/no.png", "b"))) {}
        // Each call makes a fresh view holder, so a second bind(0) can only get the bitmap through
        // the cache.
        fun bind(position: Int) = adapter.onCreateViewHolder(FrameLayout(context), 0).also { adapter.onBindViewHolder(it, position) }.binding.avatar
        // Cast to ThreadPoolExecutor to read activeCount, which shows when loads have finished.
        val executor = ImageCache[context].executor as ThreadPoolExecutor

        val loaded = bind(0)
        val placeholder = loaded.drawable
        // Waits until the drawable is a bitmap and no longer the placeholder.
        val bitmap = await { (loaded.drawable as? BitmapDrawable)?.bitmap?.takeIf { loaded.drawable !== placeholder } }
        assertSame(ImageCache.memoryCache["$base/ok.png"], bitmap)
        // Binding again gives the cached bitmap, and the request count stays at 1.
        assertSame(bitmap, (bind(0).drawable as BitmapDrawable).bitmap)
        assertEquals(1, requests)

        val failed = bind(1)
        val kept = failed.drawable
        // Waits until the 404 is served and no loader thread is busy. The idle then runs any
        // posted result before the drawable is checked.
        await { (requests == 2 && executor.activeCount == 0).takeIf { it } }
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(kept, failed.drawable)
        // Each bind gets its own placeholder object, so the kept drawable is not the first row's.
        assertNotSame(placeholder, kept)
        http.stop(0)

        // a load that can't reach the server reports code 2 with the failure's message
        var failure: Pair<Int, String?>? = null
        // The handler records what as the code and the message of the DownloadResult in obj.
        val downloader = ImageDownloader(Handler(Looper.getMainLooper()) { failure = it.what to (it.obj as DownloadResult).message; true })
        // run() is called on the test thread after the server stopped, so the connection fails.
        ImageLoadTask(failed, "$base/gone.png", downloader).run()
        assertEquals(2, await { failure }.first)
        assertNotNull(failure!!.second)
    }

    @Test
    fun shapePathsFitTheShorterSideFromThePadding() {
        // the default shape from the padding over the shorter side; shape 4 with its subpath at (0, 16)
        for ((shape, expected) in listOf(0 to listOf(4f, 4f, 124f, 124f), 4 to listOf(0f, 0f, 120f, 120f))) {
            val bounds = RectF()
            // The expected left edge doubles as the padding argument: 4 for shape 0 and 0 for
            // shape 4. 120 is the shorter side.
            ShapePaths.fitPathToSize(ShapePaths.buildShapePath(shape), 120f, 200f, expected[0]).computeBounds(bounds, true)
            // Rounding to two decimals absorbs float error in the computed bounds.
            assertEquals(expected, listOf(bounds.left, bounds.top, bounds.right, bounds.bottom).map { Math.round(it * 100) / 100f })
        }
    }
}
