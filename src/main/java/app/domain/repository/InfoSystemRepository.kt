/*
 * Loads a scene model remotely, saves popup and news items to separate local stores, and publishes
 * the full item list through the channel behind items. Per-key popup state is kept in the
 * user-properties repository. getInfoSystemItem waits on that channel, so it returns only after
 * loadInfoSystem has succeeded at least once.
 */
package app.domain.repository

import app.startup.data.ColoringStepsProvider
import app.startup.data.GameSceneProvider
import app.startup.data.UserPropertiesRepository
import app.info.model.AnalyticsTracker
import app.infosystem.config.InfoSystemItem
import app.infosystem.config.InfoSystemModel
import app.infosystem.config.PlacementSpot
import app.result.Result
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import org.threeten.bp.Instant

class InfoSystemRepository(
    private val infoSystemRemoteDataSource: GameSceneProvider,
    private val infoSystemLocalDataSource: UserPropertiesRepository,
    private val newsLocalDataSource: ColoringStepsProvider,
    private val analytics: AnalyticsTracker,
) : UserDataStore {
    /**
     * Conflated, so only the latest list is kept, and a new collector of items receives that list
     * first.
     */
    private val itemsChannel = ConflatedBroadcastChannel<List<InfoSystemItem>>()
    override val items: Flow<List<InfoSystemItem>> = itemsChannel.asFlow()

    override suspend fun getProgressPercent(key: String) = infoSystemLocalDataSource.getCounter(key)

    override suspend fun deleteProfile(key: String) {
        infoSystemLocalDataSource.setBooleanProperty(key, true)
    }

    override suspend fun isProfileUnlocked(key: String) =
        infoSystemLocalDataSource.hasProperty(key)

    override suspend fun getExpiryDate(key: String) = infoSystemLocalDataSource.getDateProperty(key)

    // Stores the show date and increments the show counter.
    override suspend fun popupWasShown(key: String, date: d) {
        // Date and counter are stored under the same key, so a counter of 2 becomes 3 while the
        // earlier date is overwritten.
        infoSystemLocalDataSource.setDateProperty(key, date)
        val currentCount = infoSystemLocalDataSource.getCounter(key)
        infoSystemLocalDataSource.setIntProperty(key, currentCount + 1)
    }

    /**
     * Suspends until some list has been offered, then returns the item whose placement id equals
     * key, or null if none matches.
     */
    override suspend fun getInfoSystemItem(key: String) = items.take(1).first().find {
        it.placement.id == key
    }

    override suspend fun loadInfoSystem(): Result<InfoSystemModel> {
        val result = infoSystemRemoteDataSource.loadGameScene()
        // A failed load is returned unchanged, and nothing is saved or published.
        if (result !is Result.Success) return result

        // Forwarded only when abTests is non-null and non-empty.
        if (result.data.abTests?.isNotEmpty() == true) {
            analytics.setUserProperties(result.data.abTests)
        }

        val allProfiles = result.data.items
        // Only POPUP and NEWS placements go to local storage, while items of any other type reach
        // subscribers only through the channel.
        infoSystemLocalDataSource.saveProperties(allProfiles.filter { it.placement.type == PlacementSpot.POPUP })
        newsLocalDataSource.saveItems(allProfiles.filter { it.placement.type == PlacementSpot.NEWS })

        itemsChannel.offer(allProfiles)
        return result
    }
}
