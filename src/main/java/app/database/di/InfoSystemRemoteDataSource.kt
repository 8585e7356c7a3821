/*
 * Fetches the info-system configuration through AppApi and turns the response into an
 * InfoSystemModel for GameSceneProvider callers.
 */
package app.database.di

import app.di.image.AppApi
import app.infosystem.config.InfoSystemModel
import app.result.Result
import ads.interstitial.adapters.CoroutineUtils
import com.garvolor.colorbynumber.data.infosystem.response.toDomain
import app.startup.data.GameSceneProvider

class InfoSystemRemoteDataSource(
    private val api: AppApi,
) : GameSceneProvider {
    override suspend fun getInfoSystem(): Result<InfoSystemModel> {
        // The API call goes through CoroutineUtils.safeCall with a fixed error message, and the
        // Result it returns is then mapped.
        val result = CoroutineUtils.safeCall(
            webCall = { api.getInfoSystem() },
            errorMessage = "Error getting info system"
        )
        return result.map { x ->
            InfoSystemModel(
                items = x.data.items.map { it.toDomain() },
                abTests = x.data.abTests
            )
        }
    }
}
