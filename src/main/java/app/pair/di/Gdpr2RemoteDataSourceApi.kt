/*
 * Declares the suspend GDPR operations the consent adapter depends on, each of which reports its
 * outcome as a Result.
 */
package app.pair.di

import app.result.Result
import com.garvolor.colorbynumber.data.gdpr2.response.GdprConfigResponse

interface Gdpr2RemoteDataSourceApi {
    suspend fun getConfig(): Result<GdprConfigResponse>
    suspend fun noticeShown(): Result<Unit>
    suspend fun consentChanged(consent: String, enabled: Boolean): Result<Unit>
}
