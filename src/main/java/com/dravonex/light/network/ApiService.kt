/*
 * Declares the Retrofit endpoints for the light server, built by HttpClient with a Gson converter
 * and an RxJava2 call adapter. Every reply is wrapped in BaseBean. login and
 * finishWaveStatusCoroutine are suspend functions returning Response, which fits the block passed
 * to request(). All the others return an Observable, so nothing is sent until it is subscribed.
 * Form endpoints send @Field pairs, while @Body objects are serialized to JSON by Gson. GET
 * parameters go in the query string.
 */
package com.dravonex.light.network

import com.dravonex.base.BaseBean
import com.dravonex.light.bean.req.PayResponse
import com.dravonex.light.bean.req.RequestAIConsume
import com.dravonex.light.bean.req.RequestAddOption
import com.dravonex.light.bean.req.RequestCreateWave
import com.dravonex.light.bean.req.RequestDeleteWave
import com.dravonex.light.bean.req.RequestFadeback
import com.dravonex.light.bean.req.RequestHabit
import com.dravonex.light.bean.req.RequestLight
import com.dravonex.light.bean.req.RequestPay
import com.dravonex.light.bean.req.RequestPayNotify
import com.dravonex.light.bean.resp.Ad
import com.dravonex.light.bean.resp.Encourage
import com.dravonex.light.bean.resp.LoginResponse
import com.dravonex.light.bean.resp.UserInfo
import com.dravonex.light.bean.resp.Wave
import com.dravonex.light.bean.resp.WaveOptin
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Every path starts with a slash, so Retrofit resolves it against the host root. Any path segment
 * added to the base URL would be dropped; with the base URLs in HttpClient, this gives
 * host:8877/light/...
 */
interface ApiService {

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("/login")
    suspend fun login(@Field("name") name: String, @Field("password") password: String): Response<BaseBean<LoginResponse>>
    /**
     * Sends the same form fields as login but to /light/login. It delivers results through the
     * Observable, so HTTP and network errors arrive in the subscriber's error callback instead of
     * a Response.
     */
    @FormUrlEncoded
    @POST("/light/login")
    fun loginNew(@Field("name") name: String, @Field("password") password: String): Observable<BaseBean<LoginResponse>>

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("/light/register")
    fun register(@Field("name") name: String, @Field("password") password: String): Observable<BaseBean<Boolean>>

    /**
     * 获取用户信息
     */
    @GET("/light/getUserInfo")
    fun getUserInfo(@Query("userid") userid: String): Observable<BaseBean<UserInfo>>

    /**
     * 创建任务wave
     */
    @Deprecated(message = "")
    @POST("/light/createWave")
    fun createWave(@Body requestBody: RequestCreateWave): Observable<BaseBean<String>>

    /**
     * 删除wave
     */
    @POST("/light/deleteWave")
    fun deleteWave(@Body requestBody: RequestDeleteWave): Observable<BaseBean<Boolean>>

    /**
     * 创建任务选项
     */
    @Deprecated(message = "")
    @POST("/light/createWaveOption")
    fun createOption(@Body reqeustBody: RequestAddOption): Observable<BaseBean<Boolean>>


    /**
     * user => {wid=参数自己带}
     */
    @POST("/light/fadeback")
    fun faceBack(@Body requestBody: RequestFadeback): Observable<BaseBean<Boolean>>

    /**
     * 获取选项
     */
    @GET("/light/getWaveOption")
    fun getWaveOptin(@Query("wid") wid: String): Observable<BaseBean<List<WaveOptin>>>

    /**
     * Calls the same GET /light/getWaveOption with the same wid query and return type as
     * getWaveOptin.
     */
    @Deprecated(message = "")
    @GET("/light/getWaveOption")
    fun getWaveOption(@Query("wid") wid: String): Observable<BaseBean<List<WaveOptin>>>


    /**
     * 获得激励列表
     */
    @GET("/light/encourage")
    fun getEncourage(): Observable<BaseBean<List<Encourage>>>

    /**
     * 点灯接口
     */
    @POST("/light/light")
    fun lightWave(@Body requestLight: RequestLight):Observable<BaseBean<Boolean>>

    /**
     * 获取历史任务数量
     */
    @GET("/light/getWaveHistory")
    fun getWaveHistory(@Query("id") id: String): Observable<BaseBean<List<Wave>>>

    /**
     *  检查wave任务是否完成,如果漏了，会补齐相应的
     */
    @GET("/light/finishWaveStatus")
    fun finishWaveStatus(@Query("wid") wid: String, @Query("result") result: Int): Observable<BaseBean<Int>>

    /**
     * Suspend twin of finishWaveStatus. Retrofit returns a non-2xx status as a Response and does
     * not throw, so inside request() such a reply reaches onSuccess. Only thrown exceptions reach
     * onError.
     */
    @GET("/light/finishWaveStatus")
    suspend fun finishWaveStatusCoroutine(@Query("wid") wid: String, @Query("result") result: Int): Response<BaseBean<Int>>

    /**
     * profile页检查任务状态
     */
    @Deprecated(message = "")
    @GET("/light/checkWaveStatus")
    fun checkwaveStatus(@Query("uid") uid: String): Observable<BaseBean<Boolean>>

    /**
     * 获取用户上传现在时间
     */
    @GET("/light/getUpload")
    fun getUplaod(@Query("uid") uid: String): Observable<BaseBean<String>>

    /**
     * 设置用户习惯结束时间
     */
    @POST("/light/habiitUpload")
    fun habitUpload(@Body request: RequestHabit): Observable<BaseBean<Boolean>>

    /**
     * 获得首页广告
     */
    @GET("/light/getAd")
    fun getAd(@Query("name") name: String): Observable<BaseBean<List<Ad>>>




    /**
     * The integer type goes straight into the query.
     */
    @Deprecated(message = "")
    @GET("/light/getWaveList")
    fun getWaveList(@Query("type") type: Int): Observable<BaseBean<List<Wave>>>


    /**
     * 是否已经获得翻牌子机会，
     */
    @Deprecated("")
    @GET("/light/getWaveByFinished")
    fun getWaveByFinished(@Query("userid") userid: String): Observable<BaseBean<Wave>>

    /**
     * 消费翻牌子机会
     */
    @POST("/light/consume")
    fun consume(@Body request:RequestAIConsume): Observable<BaseBean<Boolean>>

    /**
     * user修改nickname
     */
    @GET("/light/setNickname")
    fun setNickname(@Query("nickname")nickname:String,@Query("userid")userid:String):Observable<BaseBean<Boolean>>


    /**
     * 每日签到
     */
    @GET("/light/sign")
    fun sign(@Query("userid")userid: String):Observable<BaseBean<Boolean>>

    /**
     * 微信登录
     */
    @GET("/light/loginUserWx")
    fun loginWx(@Query("name") name:String):Observable<BaseBean<LoginResponse>>


    /**
     * pay
     */
    @POST("/light/payLight")
    fun pay(@Body requesst:RequestPay):Observable<BaseBean<PayResponse>>
    /**
     * 微信支付回调
     */
    @POST("/light/payLightNotify")
    fun payNotify(@Body reqeust: RequestPayNotify):Observable<BaseBean<Boolean>>

    /**
     * 检测用户通关次数
     */

    @GET("/light/checkUserPass")
    fun checkUserPass(@Query("userid") userid: String):Observable<BaseBean<Long>>

}
