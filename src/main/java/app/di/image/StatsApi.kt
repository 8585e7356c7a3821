/*
 * Declares the Retrofit POST endpoints that report sessions, completed images and GDPR consent
 * events. The session and consent calls return Response<Unit>, so only their status matters, while
 * image completion returns a validation body.
 */
package app.di.image

import com.garvolor.colorbynumber.data.gdpr2.request.ConsentChangeRequest
import com.garvolor.colorbynumber.data.stats_analytics.request.ImageCompletedEventRequest
import com.garvolor.colorbynumber.data.stats_analytics.request.StartSessionEventRequest
import com.garvolor.colorbynumber.data.stats_analytics.responce.StatsValidationResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface StatsApi {

    @POST("/v1/session")
    suspend fun postSession(
        @Body event: StartSessionEventRequest
    ): Response<Unit>

    @POST("/v1/image/completed")
    suspend fun postImageCompleted(
        @Body event: ImageCompletedEventRequest
    ): Response<StatsValidationResponse>

    /**
     * Sends no body, so the request carries only the path and whatever headers the interceptors
     * add.
     */
    @POST("/v1/gdpr/consent/notice-shown")
    suspend fun postConsentNoticeShown(): Response<Unit>

    @POST("/v1/gdpr/consent/changed")
    suspend fun postConsentChanged(
        @Body iabTcfTc: ConsentChangeRequest
    ): Response<Unit>
}
