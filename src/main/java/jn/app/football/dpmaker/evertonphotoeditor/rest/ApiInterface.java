/*
 * A Retrofit request for the home ad config, GET homeads?package=name, with the raw body left for
 * the caller to parse.
 */
package jn.app.football.dpmaker.evertonphotoeditor.rest;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiInterface {

    @GET("homeads")
    Call<ResponseBody> getHomeAdsData(@Query("package") String packageName);
}
