package com.kakao.sdk.partner.friend.imageloader.model

import android.graphics.Bitmap
import android.widget.ImageView

/**
 * The outcome of one image download, handed to the main thread: the bitmap, or the failure message,
 * and the view it is for.
 */
class DownloadResult(val bitmap: Bitmap?, val message: String?, val target: ImageView)
