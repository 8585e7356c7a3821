/*
 * Implements Gdpr2RemoteDataSourceApi by sending config reads to AppApi and consent statistics to
 * StatsApi. Each call goes through safeApiCall with its own error message, so callers get a Result
 * rather than the raw response.
 */
package app.pair.di

import app.di.image.AppApi
import app.di.image.StatsApi
import app.result.Result
import ads.interstitial.adapters.CoroutineUtils.safeApiCall
import com.garvolor.colorbynumber.data.gdpr2.request.ConsentChangeRequest
import com.garvolor.colorbynumber.data.gdpr2.response.GdprConfigResponse

class Gdpr2RemoteDataSource(
    val colorApi: AppApi,
    val statsApi: StatsApi,
) : Gdpr2RemoteDataSourceApi {
    override suspend fun getConfig(): Result<GdprConfigResponse> {
        return safeApiCall({ colorApi.getGdprConfig() }, "Error getting gdpr config")
    }

    override suspend fun noticeShown(): Result<Unit> {
        return safeApiCall({
            statsApi.postConsentNoticeShown()
        }, "Error sending notice shown")
    }

    override suspend fun consentChanged(
        consent: String,
        enabled: Boolean
    ): Result<Unit> {
        return safeApiCall({
            // The consent string and the applicability flag travel together in a single
            // ConsentChangeRequest body.
            statsApi.postConsentChanged(ConsentChangeRequest(consent, enabled))
        }, "Error sending consent changed")
    }
}
