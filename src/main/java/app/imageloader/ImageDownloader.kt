/*
 * Builds a Retrofit image service over an OkHttp client. The client's disk cache lives in
 * ImageCache's directory and is sized from that volume's capacity.
 */
package app.imageloader

import android.os.Handler
import android.os.StatFs
import app.friends.network.UrlDownloadService
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * 이미지 다운로드를 담당하는 클래스입니다.
 *
 * @property mainThreadHandler 메인 스레드에 메시지를 전달하기 위한 핸들러
 */
class ImageDownloader(internal val mainThreadHandler: Handler) {
    val client: OkHttpClient by lazy {
        val builder = OkHttpClient.Builder()
        val cacheDir = ImageCache.getCacheDir()
        val minCacheSize = 5 * 1024 * 1024L  // 5MB
        val maxCacheSize = 50 * 1024 * 1024L // 50MB

        val cache = try {
            val stat = StatFs(cacheDir.absolutePath)
            val completeSize = stat.blockCountLong * stat.blockSizeLong
            // Two percent of the volume, clamped to 5–50 MB: 128 MB gives 2.56 MB, which is raised
            // to 5 MB.
            val cacheSize = completeSize / 50 // 2%

            Cache(
                cacheDir,
                maxOf(minOf(cacheSize, maxCacheSize), minCacheSize)
            )

        } catch (e: IllegalArgumentException) {
            // StatFs rejects an unusable path with this exception, so the minimum size is used
            // instead.
            Cache(cacheDir, minCacheSize)

        }

        builder.cache(cache)
        builder.build()
    }

    /**
     * Initialized at construction, so it forces the lazy client to be built immediately.
     */
    internal val imageApi: UrlDownloadService = Retrofit.Builder()
        .client(client)
        .baseUrl(URL)
        .build()
        .create(UrlDownloadService::class.java)

    companion object {
        internal const val URL = "https://developers.kakao.com/"
    }
}
