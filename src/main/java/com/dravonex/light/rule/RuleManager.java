/*
 * Builds one shared Retrofit client for the text moderation service and exposes its two calls.
 * getToken fetches an access token, and rule then posts a text with that token for a verdict.
 * getInstance creates the client lazily under a lock. Both calls return RxJava Observables, and
 * responses are parsed with Gson.
 */
package com.dravonex.light.rule;

import io.reactivex.Observable;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The text moderation service: an access token, then a verdict on each text sent to the AI.
 */
public class RuleManager {
    private static RuleManager instance;
    private final Service service;

    public interface Service {
        @POST("oauth/2.0/token")
        Observable<TokenResponse> getToken(@Query("grant_type") String grantType, @Query("client_id") String clientId,
                @Query("client_secret") String clientSecret);

        @FormUrlEncoded
        @POST("rest/2.0/solution/v1/text_censor/v2/user_defined")
        Observable<RuleResponse> rule(@Field("text") String text, @Field("access_token") String accessToken);
    }

    private RuleManager() {
        // The base URL can be overridden through the light.rule.url system property; Retrofit
        // requires it to end in a slash.
        service = new Retrofit.Builder().baseUrl(System.getProperty("light.rule.url", "https://aip.baidubce.com/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(Service.class);
    }

    public static synchronized RuleManager getInstance() {
        if (instance == null) {
            instance = new RuleManager();
        }
        return instance;
    }

    public Service getService() {
        return service;
    }
}
