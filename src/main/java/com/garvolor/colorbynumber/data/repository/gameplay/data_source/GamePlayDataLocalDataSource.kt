package com.garvolor.colorbynumber.data.repository.gameplay.data_source

import com.garvolor.common.db.ISafeDbCall
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.stats.GamePlayData
import com.garvolor.colorbynumber.data.repository.gameplay.data_source.IGamePlayDataLocalDataSource
import javax.inject.Inject
import com.garvolor.colorbynumber.data.db.room.dao.GamePlayDataDao
import com.garvolor.colorbynumber.data.mapper.toDb
import com.garvolor.colorbynumber.data.mapper.toDomain

class GamePlayDataLocalDataSource @Inject constructor(
    private val dao: GamePlayDataDao,
    private val safeDbCall: ISafeDbCall,
) : IGamePlayDataLocalDataSource {

    /**
     * Only this method goes through safeDbCall, so its answer comes back as a Result instead of a
     * bare Boolean.
     */
    override suspend fun hasAnyLongTaps(): Result<Boolean> = safeDbCall.wrap {
        dao.hasAnyLongTaps()
    }

    // Images without stored data get an empty record for that image.
    override suspend fun getBy(imageId: Long): GamePlayData =
        dao.getBy(imageId)
            ?.toDomain()
            ?: GamePlayData(ImageId(imageId))

    override suspend fun save(data: GamePlayData) =
        dao.insert(data.toDb())

    override suspend fun removeDataForImage(imageId: Long) {
        // When no row exists, the record handed to delete is the empty default built by getBy, not
        // a stored one.
        getBy(imageId).toDb().let { dao.delete(it) }
    }
}
