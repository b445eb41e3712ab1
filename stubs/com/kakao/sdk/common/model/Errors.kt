// Stand-in for the outside SDK's error model, written from the picker's callers: the errors that
// the picker hands to its caller's callback (put in a Bundle as Serializable).
package com.kakao.sdk.common.model

sealed class KakaoSdkError(message: String?) : RuntimeException(message)

class ClientError(val reason: ClientErrorCause, message: String = "$reason") : KakaoSdkError(message)

enum class ClientErrorCause { BadParameter, Cancelled, Unknown }
