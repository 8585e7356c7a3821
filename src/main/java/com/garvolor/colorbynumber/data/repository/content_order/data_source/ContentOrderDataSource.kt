package com.garvolor.colorbynumber.data.repository.content_order.data_source

import com.garvolor.common.db.ISafeDbCall
import com.garvolor.colorbynumber.data.db.room.dao.ContentOrderNewPicturesDao
import domain.NewImage
import com.garvolor.colorbynumber.data.repository.content_order.data_source.IContentOrderDataSource
import com.garvolor.common.time.Timestamp
import javax.inject.Inject

/**
 * Every DAO call is passed through safeDbCall.wrap, so each method returns a Result instead of the
 * DAO's plain value and callers must check it.
 */
class ContentOrderDataSource @Inject constructor(
    private val contentOrderNewPicturesDao: ContentOrderNewPicturesDao,
    private val safeDbCall: ISafeDbCall,
) : IContentOrderDataSource {

    override suspend fun clearNewImages(): Result<Unit> {
        return safeDbCall.wrap {
            contentOrderNewPicturesDao.deleteAllNewPictures()
        }
    }

    override suspend fun getNewImages(): Result<List<NewImage>> {
        return safeDbCall.wrap {
            contentOrderNewPicturesDao.getAllNewImage()
        }
    }

    override suspend fun setNewImages(newImages: List<NewImage>): Result<Unit> {
        return safeDbCall.wrap {
            contentOrderNewPicturesDao.setNewImages(newImages)
        }
    }

    /**
     * Changes the injection time of the single image with imageId; the other stored new images
     * keep theirs.
     */
    override suspend fun updateNewImagesInjectionTime(
        imageId: Long,
        dayTime: Timestamp,
    ): Result<Unit> {
        return safeDbCall.wrap {
            contentOrderNewPicturesDao.updateNewPicturesInjectionTime(
                imageId = imageId,
                dayTime = dayTime,
            )
        }
    }
}
