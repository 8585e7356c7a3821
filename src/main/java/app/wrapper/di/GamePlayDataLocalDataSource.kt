/*
 * Stores per-image gameplay and banner counters through GamePlayDataDao. getBy turns a stored
 * entity into GamePlayData, or produces an all-zero record for the requested image when none
 * exists. The remove and save methods convert GamePlayData back with toEntity before calling the
 * DAO.
 */
package app.wrapper.di

import ads.interstitial.adapters.toEntity
import app.startup.data.GamePlayDataLocalContract
import app.data.dao.GamePlayDataDao
import app.gameplay.GamePlayData

class GamePlayDataLocalDataSource(
    private val gamePlayDataDao: GamePlayDataDao
) : GamePlayDataLocalContract.CategoryStore {

    /**
     * Never returns null, so callers can read counters for any id; e.g. getBy(42) with no stored
     * row gives imageId 42 with every count 0.
     */
    override suspend fun getBy(id: Long): GamePlayData {
        return gamePlayDataDao.getByImageId(id)
            ?.let { entity ->
                GamePlayData(
                    imageId = entity.imageId,
                    hintsUsedCount = entity.hintsUsedCount,
                    bucketsUsedCount = entity.bucketsUsedCount,
                    colorChangedCount = entity.colorChangedCount,
                    bannerStartLoading = entity.bannerStartLoading,
                    bannerLoaded = entity.bannerLoaded,
                    bannerFailed = entity.bannerFailed,
                    bannerShownTime = entity.bannerShownTime,
                    bannerFullShown = entity.bannerFullShown,
                    bannerClicked = entity.bannerClicked,
                    bannerInterrupted = entity.bannerInterrupted,
                    bannerTimeout = entity.bannerTimeout
                )
            } ?: GamePlayData(
                // Nothing stored for this image yet: all counters start at zero
                imageId = id,
                hintsUsedCount = 0,
                bucketsUsedCount = 0,
                colorChangedCount = 0,
                bannerStartLoading = 0,
                bannerLoaded = 0,
                bannerFailed = 0,
                bannerShownTime = 0L,
                bannerFullShown = 0,
                bannerClicked = 0,
                bannerInterrupted = 0,
                bannerTimeout = 0
            )
    }

    override suspend fun removeDataForImage(id: Long) {
        // The entity to delete is rebuilt from the current row via getBy; when no row exists, the
        // DAO is handed the all-zero record for this id instead.
        val gamePlayData = getBy(id)
        gamePlayDataDao.delete(gamePlayData.toEntity())
    }

    override suspend fun saveCategory(gamePlayData: GamePlayData) {
        // Writes one entity; what happens to an existing row for the same image depends on the
        // DAO's insert strategy.
        gamePlayDataDao.insertAll(gamePlayData.toEntity())
    }
}
