/*
 * Room-backed store for the pause-popup queue that converts between PausePopupImage/ImageId domain
 * values and PausePopupContentEntity rows. Inserts and shown-marking run through the transaction
 * executor, while clearing and reads run through the safe-call wrapper. Both return a Result to
 * the caller.
 */
package com.garvolor.colorbynumber.data.repository.popup_content.data_source

import com.garvolor.common.db.ISafeDbCall
import com.garvolor.colorbynumber.data.db.room.dao.PausePopupContentDao
import com.garvolor.colorbynumber.data.db.room.entity.PausePopupContentEntity
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.utils.ITransactionExecutor
import com.garvolor.colorbynumber.domain.model.PausePopupImage
import javax.inject.Inject

class PausePopupContentDataSource @Inject constructor(
    val pausePopupContentDao: PausePopupContentDao,
    val safeDbCall: ISafeDbCall,
    val transactionExecutor: ITransactionExecutor
) : IPausePopupContentDataSource {

    override suspend fun addImagesToQueue(images: List<PausePopupImage>): Result<Unit> {
        // Each image becomes one entity holding its raw id value and shown flag, and the whole
        // list goes to the DAO in a single insert call.
        val block = suspend { pausePopupContentDao.insert(images.map { PausePopupContentEntity(imageId = it.imageId.value, isShown = it.isShown) }) }

        return transactionExecutor.execute(block)
    }

    override suspend fun clearQueue(): Result<Unit> {
        val block = suspend { pausePopupContentDao.deleteAll() }

        return safeDbCall.wrap(block)
    }

    override suspend fun getCurrentQueue(): Result<List<PausePopupImage>> {
        val block = suspend { pausePopupContentDao.getAll() }

        // Result.map converts rows to domain images only on success; a failed read passes through
        // unchanged.
        return safeDbCall.wrap(block).map { entities ->
            entities.map { PausePopupImage(ImageId(it.imageId), it.isShown) }
        }
    }

    override suspend fun getShownImages(): Result<List<ImageId>> {
        val block = suspend { pausePopupContentDao.getShownImageIds().map { ImageId(it) } }

        return safeDbCall.wrap(block)
    }

    override suspend fun setImagesShown(images: List<ImageId>): Result<Unit> {
        // The trailing Unit discards whatever setShown returns, so the block fits Result<Unit>.
        val block = suspend { pausePopupContentDao.setShown(images.map { it.value }); Unit }

        return transactionExecutor.execute(block)
    }
}
