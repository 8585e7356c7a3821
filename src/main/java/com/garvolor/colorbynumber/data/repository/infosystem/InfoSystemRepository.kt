/*
 * Serves in-app info items to the domain layer. It fetches them remotely, sends the popup items
 * and the news items to two separate local stores, and caches the fetched response as JSON for
 * later offline use. The cached copy is read back through loadSavedInfoSystem. The local info
 * store keeps each popup's show count, last-shown time and click flag, keyed by id. JSON
 * conversion is moved onto the computation dispatcher.
 */
package com.garvolor.colorbynumber.data.repository.infosystem

import com.garvolor.colorbynumber.data.model.infosystem.response.InfoSystemResponseModel
import com.garvolor.colorbynumber.domain.model.infosystem.InfoSystemItem
import com.garvolor.colorbynumber.domain.model.infosystem.InfoSystemItemSpot
import com.garvolor.colorbynumber.domain.model.infosystem.InfoSystemModel
import com.garvolor.logger.Logger
import com.squareup.moshi.Moshi
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.colorbynumber.domain.repository.IInfoSystemRepository
import com.garvolor.colorbynumber.data.repository.infosystem.data_source.IInfoSystemLocalDataSource
import com.garvolor.colorbynumber.data.repository.infosystem.data_source.IInfoSystemRemoteDataSource
import com.garvolor.logger.logError
import com.garvolor.colorbynumber.data.mapper.toDomain
import com.garvolor.colorbynumber.data.repository.news.data_source.INewsLocalDataSource
import com.garvolor.common.utils.failureResult
import kotlinx.coroutines.withContext
import javax.inject.Inject

class InfoSystemRepository @Inject constructor(
    private val infoSystemRemoteDataSource: IInfoSystemRemoteDataSource,
    private val infoSystemLocalDataSource: IInfoSystemLocalDataSource,
    private val newsLocalDataSource: INewsLocalDataSource,

    private val dispatchers: IDispatchers,
    private val moshi: Moshi
) : IInfoSystemRepository {
    /**
     * Serializes the remote response with the injected Moshi away from the caller's dispatcher,
     * and wraps the outcome in a Result.
     */
    private suspend fun convertToJson(
        model: InfoSystemResponseModel
    ): Result<String> = withContext(dispatchers.computation) {
        model.convertToJson(moshi)
    }

    /**
     * Does the reverse of convertToJson on the cached string; a failed parse flows through map in
     * loadSavedInfoSystem as a failed Result.
     */
    private suspend fun convertToModel(json: String): Result<InfoSystemResponseModel> =
        withContext(dispatchers.computation) {
            json.convertToModel(moshi)
        }

    private suspend fun saveInfoSystemCache(json: String) {
        // A failed write is only logged, so a caching problem never turns a successful remote load
        // into a failure.
        infoSystemLocalDataSource.saveInfoSystemCache(json).exceptionOrNull()?.logError(Logger)
    }

    override suspend fun clickedOnPopup(id: String) {
        infoSystemLocalDataSource.setClickedOnPopup(id, true)
    }

    /**
     * Only items whose spot is POPUP reach the popup store; news items are routed separately in
     * updateNews.
     */
    private suspend fun updateInfoSystemPopups(items: List<InfoSystemItem>) {
        infoSystemLocalDataSource.updateItems(items.filter {
            it.placement.spot == InfoSystemItemSpot.POPUP
        })
    }

    private suspend fun updateNews(items: List<InfoSystemItem>) {
        newsLocalDataSource.updateItems(items.filter {
            it.placement.spot == InfoSystemItemSpot.NEWS
        })
    }

    override suspend fun getCountPopupShown(id: String): Int {
        return infoSystemLocalDataSource.getCountPopupShown(id)
    }

    override suspend fun getLastTimeWhenPopupWasShown(id: String): Long {
        return infoSystemLocalDataSource.getLastTimeWhenPopupWasShown(id)
    }

    override suspend fun isClickedOnPopup(id: String): Boolean {
        return infoSystemLocalDataSource.isClickedOnPopup(id)
    }

    override suspend fun loadInfoSystem(): Result<InfoSystemModel> {
        // getOrElse inlines its lambda, so this return leaves loadInfoSystem at once with the
        // network error, skipping serialization and every store update.
        val responseModel = infoSystemRemoteDataSource.getInfoSystem().getOrElse {
            return Result.failure(it)
        }
        val result = convertToJson(responseModel).map { serializedJson ->
            responseModel.toDomain(serializedJson)
        }
        // If serialization fails, that failed result is returned before any local store or the
        // cache is touched by this call.
        val infoSystemModel = result.getOrElse { return result }

        // Both updates receive the full item list and filter it themselves; an item whose spot is
        // neither POPUP nor NEWS is stored in neither.
        updateInfoSystemPopups(infoSystemModel.items)
        updateNews(infoSystemModel.items)

        // The cache is written last, after both stores, and its outcome does not change the
        // returned result.
        saveInfoSystemCache(infoSystemModel.originJson)
        return result
    }

    override suspend fun loadSavedInfoSystem(): Result<InfoSystemModel> {
        // Two different empty cases: a failed read returns its own error, while a successful read
        // with nothing stored (null) becomes a "No cache" failure.
        val json = infoSystemLocalDataSource.getInfoSystemCache().getOrElse {
            return Result.failure(it)
        } ?: return failureResult("No cache")
        return convertToModel(json).map {
            it.toDomain("")
        }
    }

    /**
     * Records the show time, then raises the stored count by one; for example, a popup shown 2
     * times before reads 2 and stores 3.
     */
    override suspend fun popupWasShown(id: String, timeMs: Long) {
        infoSystemLocalDataSource.saveTimeWhenPopupWasShown(id, timeMs)
        val countPopupShown = infoSystemLocalDataSource.getCountPopupShown(id)
        infoSystemLocalDataSource.setCountPopupShown(id, countPopupShown + 1)
    }

    override suspend fun removeSavedInfoSystem(): Result<Unit> {
        return infoSystemLocalDataSource.removeInfoSystemCache()
    }
}
