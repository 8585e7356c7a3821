/*
 * Groups per-image operations around the image and gameplay-data repositories. Image lookup and
 * gallery export are moved onto the IO dispatcher with withContext, while analytics-id updates,
 * removal, clearing and setup run in the caller's coroutine context. setupNewImage runs image
 * setup and the started-from-new marking as one unit through the transaction executor and rethrows
 * any failure.
 */
package com.garvolor.colorbynumber.domain.interactor.image

import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.ImageSource
import com.garvolor.colorbynumber.domain.model.ImageTag
import com.garvolor.colorbynumber.domain.model.SavedImage
import com.garvolor.colorbynumber.domain.model.store.ImageType
import com.garvolor.colorbynumber.domain.interactor.store.IGalleryInteractor
import com.garvolor.colorbynumber.domain.repository.IGamePlayDataRepository
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.colorbynumber.domain.repository.IResourceRepository
import com.garvolor.colorbynumber.domain.data.IStringKey as StringKey
import com.garvolor.colorbynumber.domain.utils.ITransactionExecutor
import com.garvolor.common.coroutines.IDispatchers
import javax.inject.Inject
import kotlinx.coroutines.withContext

class ImageInteractor @Inject constructor(
    private val dispatchers: IDispatchers,
    private val imageRepository: IImageRepository,
    private val galleryInteractor: IGalleryInteractor,
    private val gamePlayDataRepository: IGamePlayDataRepository,
    private val resourceRepository: IResourceRepository,
    private val transactionExecutor: ITransactionExecutor,
    private val remoteConfigRepository: IRemoteConfigRepository,
) {

  suspend fun updateAnalyticsImageId(
      gameId: ImageId,
      analyticsGameId: String,
  ) {
    // The result of the update is ignored
    imageRepository.updateAnalyticsImageId(gameId, analyticsGameId)
  }

  suspend fun getImage(imageId: ImageId): SavedImage? {
    // withContext suspends the caller until the repository returns on the IO dispatcher, then
    // hands back its result, null included.
    return withContext(dispatchers.io) {
      return@withContext imageRepository.getImage(imageId)
    }
  }

  suspend fun exportImageToGallery(imageId: ImageId): Boolean {
    return withContext(dispatchers.io) {
      return@withContext imageRepository.exportImageToGallery(imageId)
    }
  }

  /**
   * Gameplay data is removed first, keyed by the raw imageId.value; if that call throws, the image
   * repository call never runs, and the two steps are not wrapped in a transaction.
   */
  suspend fun removeDataForImage(imageId: ImageId) {
    gamePlayDataRepository.removeDataForImage(imageId.value)
    return imageRepository.removeDataForImage(imageId)
  }

  suspend fun clearDataForImage(imageId: ImageId) {
    return imageRepository.clearDataForImage(imageId)
  }

  suspend fun setupNewImage(
      imageId: ImageId,
      imageType: ImageType,
      analyticsGameId: String?,
      imageDb: SavedImage?,
      rewardAdShown: Boolean,
      categoryId: CategoryId?,
      categoryListIds: List<CategoryId>,
      imageSource: ImageSource?,
      isEmbeddedImage: Boolean,
      tags: List<ImageTag>,
  ): SavedImage? {
    // Both calls sit in a lambda so the executor decides when they run; the started-from-new
    // marking comes after the image is set up, so it is skipped if setup throws.
    val tx: suspend () -> SavedImage? = {
      val savedImage = imageRepository.setupNewImage(
          imageId,
          categoryId,
          imageDb,
          imageSource,
          rewardAdShown,
          imageType,
          tags,
          analyticsGameId,
          isEmbeddedImage,
          categoryListIds,
      )
      setupStartedFromNewBy(imageId)
      savedImage
    }
    // getOrThrow rethrows the failure held in the executor's result, so callers get the exception
    // rather than a null; a successful run returns the repository's SavedImage, which may itself
    // be null.
    return transactionExecutor.execute(tx).getOrThrow()
  }

  private fun getAppName(): String {
    return resourceRepository.getStringByKey(StringKey.APP_NAME)
  }

  /**
   * Called only from the transaction lambda in setupNewImage, so it runs under the same executor
   * call.
   */
  private suspend fun setupStartedFromNewBy(imageId: ImageId) {
    gamePlayDataRepository.setStartedFromNewValues(imageId)
  }

}
