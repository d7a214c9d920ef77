package jn.app.football.dpmaker.evertonphotoeditor.rest;

import jn.app.football.dpmaker.evertonphotoeditor.BuildConfig;

import retrofit2.Retrofit;

public class ApiClient {

    /**
     * The server is BuildConfig.SERVER_URL unless the system property "serverUrl" names another.
     */
    public static Retrofit getClient() {
        // Built fresh on each call, so a changed property applies to the next request. Retrofit
        // requires the base URL to end in "/". With no converter added, responses can only be read
        // as ResponseBody.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("serverUrl", BuildConfig.SERVER_URL))
                .build();
    }
}
