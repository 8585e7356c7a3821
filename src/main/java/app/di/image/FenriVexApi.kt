/*
 * Declares the POST calls that report ad lifecycle events to a tracker: load, request, fill,
 * impression, click, close, reward and error. Every method takes its target URL at call time
 * through @Url, where an absolute URL replaces the Retrofit base URL. Each also takes the same
 * request model as its body, so the caller chooses each event's endpoint.
 */
package app.di.image

import com.garvolor.colorbynumber.data.ad_tracker.request.FenriVexRequestModel
import com.garvolor.colorbynumber.data.ad_tracker.response.FenriVexResponseModel
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Internal, so it is visible only within its own module.
 */
internal interface FenriVexApi {
    @POST
    suspend fun sendAdImpression(
        @Url url: String,
        @Body model: FenriVexRequestModel,
    ): Response<FenriVexResponseModel>

    @POST
    suspend fun sendAdClick(
        @Url url: String,
        @Body model: FenriVexRequestModel,
    ): Response<FenriVexResponseModel>

    @POST
    suspend fun sendAdRequest(
        @Url url: String,
        @Body model: FenriVexRequestModel,
    ): Response<FenriVexResponseModel>

    @POST
    suspend fun sendAdFill(
        @Url url: String,
        @Body model: FenriVexRequestModel,
    ): Response<FenriVexResponseModel>

    @POST
    suspend fun sendAdClose(
        @Url url: String,
        @Body model: FenriVexRequestModel,
    ): Response<FenriVexResponseModel>

    @POST
    suspend fun sendAdReward(
        @Url url: String,
        @Body model: FenriVexRequestModel,
    ): Response<FenriVexResponseModel>

    @POST
    suspend fun sendAdError(
        @Url url: String,
        @Body model: FenriVexRequestModel,
    ): Response<FenriVexResponseModel>

    /**
     * As with the other calls, a non-2xx status comes back as an unsuccessful Response, not as an
     * exception.
     */
    @POST
    suspend fun sendAdLoad(
        @Url url: String,
        @Body model: FenriVexRequestModel,
    ): Response<FenriVexResponseModel>
}
