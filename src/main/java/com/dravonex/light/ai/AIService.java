/*
 * Declares a Retrofit interface in which each method maps to one HTTP endpoint and returns an
 * RxJava Observable of BaseBean wrapping a String. GET methods send query parameters, while POST
 * methods send a request object as the body.
 */
package com.dravonex.light.ai;

import com.dravonex.base.BaseBean;
import com.dravonex.light.ai.bean.RequestChat;
import com.dravonex.light.ai.bean.RequestChatV4;
import com.dravonex.light.ai.bean.RequestEdit;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AIService {
    /**
     * Every path below starts with '/', so Retrofit resolves it against the host root of the base
     * URL, dropping any path segment after the port.
     */
    String RELEASE_URL = "https://203.0.113.10:8090/";

    @GET("/chat")
    Observable<BaseBean<String>> chat(@Query("question") String question);

    @POST("/chatV3")
    Observable<BaseBean<String>> chatV3(@Body RequestChat request);

    @POST("/chatV4")
    Observable<BaseBean<String>> chatV4(@Body RequestChatV4 request);

    @Deprecated
    @GET("/edit")
    Observable<BaseBean<String>> edit(@Query("content") String content,@Query("instruction") String instruction);

    @POST("/editV2")
    Observable<BaseBean<String>> editV2(@Body RequestEdit request);

}
