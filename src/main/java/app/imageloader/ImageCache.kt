package app.imageloader

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.util.LruCache
import com.kakao.sdk.partner.friend.imageloader.model.DownloadResult
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * 프로필 이미지 캐시입니다. 하나의 다운로더와 다운로드 실행기를 두고, 받은 이미지를 URL별로 메모리에 보관합니다.
 */
class ImageCache private constructor() {
    /**
     * Its handler gets message 1 with a downloaded bitmap, shown on the target, and message 2 for a
     * failed download, which leaves the placeholder in place.
     */
    val downloader = ImageDownloader(Handler(Looper.getMainLooper()) { message ->
        if (message.what == 1) {
            (message.obj as DownloadResult).run { target.setImageBitmap(bitmap) }
        }
        // Returning true marks every message handled; any code other than 1 leaves the
        // placeholder.
        true
    })
    /**
     * At most two downloads run at once; the rest queue.
     */
    val executor: ExecutorService = Executors.newFixedThreadPool(2)

    companion object {
        /** Downloaded bitmaps by image URL, the last 100 used. */
        val memoryCache = LruCache<String, Bitmap>(100)
        private var instance: ImageCache? = null
        private lateinit var cacheDir: File

        // The first call fixes cacheDir from its context; later calls return the same instance and
        // ignore the context.
        operator fun get(context: Context): ImageCache = instance ?: run {
            cacheDir = File(context.cacheDir, "images")
            ImageCache().also { instance = it }
        }

        /** The disk cache folder of the downloader's HTTP client. */
        fun getCacheDir(): File = cacheDir
    }
}
