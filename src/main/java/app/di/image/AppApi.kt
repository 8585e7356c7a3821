/*
 * Declares the Retrofit endpoints the app calls to fetch user info, its configs, the info system
 * and the store, and to validate purchases. Each method is a suspend call that returns Retrofit's
 * Response wrapper. An HTTP error code therefore arrives as an unsuccessful Response rather than
 * an exception, and callers must check the status and body themselves, while network failures
 * still throw.
 */
package app.di.image

import com.garvolor.colorbynumber.data.ads.response.AdvertisingResponse
import com.garvolor.colorbynumber.data.analytics.response.AnalyticsConfigResponseModel
import com.garvolor.colorbynumber.data.billing.model.request.ReceiptRequest
import com.garvolor.colorbynumber.data.billing.model.response.SubscriptionResponseModel
import com.garvolor.colorbynumber.data.config.response.RemoteConfigResponseModel
import com.garvolor.colorbynumber.data.gdpr2.response.GdprConfigResponse
import com.garvolor.colorbynumber.data.infosystem.response.InfoSystemResponseModel
import com.garvolor.colorbynumber.data.store.model.response.StoreResponseModel
import com.garvolor.colorbynumber.data.user_info.model.response.UserInfoResponseModel
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface AppApi {

    @GET("/v1/user/info")
    suspend fun getUserInfo(): Response<UserInfoResponseModel>

    /**
     * A path without a leading slash is resolved relative to the base URL's path, but one starting
     * with "/" replaces that path, so the two styles here reach different URLs if the base URL has
     * a path segment.
     */
    @GET("v1/info-system")
    suspend fun getInfoSystem(): Response<InfoSystemResponseModel>

    @GET("/v1/config/analytics")
    suspend fun getAnalyticsConfig(): Response<AnalyticsConfigResponseModel>

    @POST("v1/purchase/validate")
    suspend fun validatePurchase(
        @Body receipt: ReceiptRequest
    ): Response<SubscriptionResponseModel>

    @GET("v1/config/remote")
    suspend fun getRemoteConfig(): Response<RemoteConfigResponseModel>

    @GET("/v1/store")
    suspend fun getStore(): Response<StoreResponseModel>

    @GET("/v1/config/gdpr")
    suspend fun getGdprConfig(): Response<GdprConfigResponse>

    @GET("/v1/config/ads")
    suspend fun getAdsConfig(): Response<AdvertisingResponse>
}
