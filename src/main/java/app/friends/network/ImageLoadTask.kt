package app.friends.network

import android.graphics.BitmapFactory
import android.widget.ImageView
import app.imageloader.ImageCache
import app.imageloader.ImageDownloader
import com.kakao.sdk.partner.friend.imageloader.model.DownloadResult
import java.io.IOException

/**
 * 이미지 다운로드 작업을 처리하는 클래스입니다.
 *
 * @property target 이미지를 로드할 ImageView
 * @property imageUrl 이미지의 URL
 * @property downloader 이미지 다운로더
 */
internal class ImageLoadTask(
    private val target: ImageView,
    private val imageUrl: String,
    private val downloader: ImageDownloader
) : Runnable {

    override fun run() {
        // Blocking execute(): run must be called off the main thread; results reach the UI only
        // through mainThreadHandler. A network failure or timeout is reported under code 2 too.
        val response = try {
            downloader.imageApi.fetchUrl(imageUrl).execute()
        } catch (e: IOException) {
            downloader.mainThreadHandler.sendMessage(
                downloader.mainThreadHandler.obtainMessage(2, DownloadResult(null, e.message, target))
            )
            return
        }
        with(response) {
            if (isSuccessful) {
                // A successful response with a null body sends no message, so the handler never
                // hears about this load.
                body()?.use { body ->
                    val bitmap = BitmapFactory.decodeStream(body.byteStream())
                    val downloadResult = DownloadResult(
                        bitmap,
                        null,
                        target
                    )
                    // Puts the bitmap in memory cache unless the same instance is already stored
                    // under this URL.
                    if (ImageCache.memoryCache[imageUrl] != bitmap) {
                        ImageCache.memoryCache.put(imageUrl, bitmap)
                    }
                    // What 1 means is up to the handler; it carries a DownloadResult with bitmap
                    // and target.
                    downloader.mainThreadHandler.sendMessage(
                        downloader.mainThreadHandler.obtainMessage(
                            1, // success
                            downloadResult
                        )
                    )
                }
            } else {
                // Failures carry the HTTP status message and no bitmap under code 2.
                val downloadResult = DownloadResult(
                    null,
                    message(),
                    target
                )
                downloader.mainThreadHandler.sendMessage(
                    downloader.mainThreadHandler.obtainMessage(
                        2, // error
                        downloadResult
                    )
                )
            }
        }
    }
}
