package com.garvolor.colorbynumber.data.network

import com.garvolor.colorbynumber.data.model.billing.request.ReceiptRequest
import com.garvolor.colorbynumber.data.billing.model.response.SubscriptionResponseModel
import com.garvolor.colorbynumber.data.model.infosystem.response.InfoSystemResponseModel
import com.garvolor.colorbynumber.data.model.meta.response.MetaResponseModel
import com.garvolor.colorbynumber.data.model.user_info.response.UserInfoResponseModel
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Streaming

/**
 * The content server's Retrofit declaration, built by ColorApiProvider through the network API.
 * Store and game config come back as raw bodies: the store is read as a stream, the game config
 * as its JSON text.
 */
interface ColorApiService {

    @GET("/v1/meta")
    suspend fun getMeta(): Response<MetaResponseModel>

    @Streaming
    @GET("/v1/store")
    suspend fun getStore(): Response<ResponseBody>

    @GET("/v1/config/game")
    suspend fun getGameConfig(): Response<ResponseBody>

    @GET("v1/info-system")
    suspend fun getInfoSystem(): Response<InfoSystemResponseModel>

    @GET("/v1/user/info")
    suspend fun getUserInfo(): Response<UserInfoResponseModel>

    @POST("v1/purchase/validate")
    suspend fun validatePurchase(
        @Body receipt: ReceiptRequest
    ): Response<SubscriptionResponseModel>
}

/** The content server API as the app holds it: the object ColorApiProvider builds. */
typealias ColorApi = ColorApiService
