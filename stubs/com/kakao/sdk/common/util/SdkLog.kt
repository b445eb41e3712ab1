// Stand-in for the outside SDK's logger: writes to Android's log.
package com.kakao.sdk.common.util

import android.util.Log

object SdkLog {
    fun e(error: Throwable) {
        Log.e("SdkLog", error.toString(), error)
    }
}
