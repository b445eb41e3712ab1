/*
 * Retrofit interface that GETs the URL given at call time and returns the raw, unconverted
 * response body.
 */
package app.friends.network;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface UrlDownloadService {
   @GET
   @NotNull
   Call<ResponseBody> fetchUrl(@Url @NotNull String url);
}
