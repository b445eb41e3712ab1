// Stand-in for the outside SDK's network helpers, written from FriendRepository's calls: the factory
// that the signed-in Retrofit (com.kakao.sdk.auth.network.kapiWithOAuth) hangs off, and a Retrofit
// callback that hands on either the body or the error.
package com.kakao.sdk.network

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

object ApiFactory

abstract class ApiCallback<T> : Callback<T> {
    abstract fun onComplete(result: T?, error: Throwable?)

    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (response.isSuccessful) onComplete(response.body(), null) else onComplete(null, HttpException(response))
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        onComplete(null, t)
    }
}
