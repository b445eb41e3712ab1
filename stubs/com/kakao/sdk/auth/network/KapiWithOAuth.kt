// Stand-in for the outside SDK's signed-in API client. Sign-in is not rebuilt: no token is sent. The
// base URL is the setting "picker.api.url" (a system property), which points at this machine, where
// friendsserver.FriendsServer answers. Callbacks run on the main thread, as Retrofit does on Android.
package com.kakao.sdk.auth.network

import android.os.Handler
import android.os.Looper
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.kakao.sdk.network.ApiFactory
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

private val kapi: Retrofit by lazy {
    val mainThread = Handler(Looper.getMainLooper())
    Retrofit.Builder()
        .baseUrl(System.getProperty("picker.api.url", "http://localhost:8080/"))
        .addConverterFactory(
            GsonConverterFactory.create(
                GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
            )
        )
        .callbackExecutor { mainThread.post(it) }
        .build()
}

val ApiFactory.kapiWithOAuth: Retrofit
    get() = kapi
