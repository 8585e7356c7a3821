/*
 * Wraps image session storage, store item lookup and usage tracking behind suspend operations
 * keyed by image id. setupNewImage decides whether an image needs to be set up again. If so, it
 * fills the metadata from the store item, falls back to the stored record, and resets usage. The
 * two removal methods record usage before they delete the session or the item.
 */
package app.image.interactor

import app.core.RequestProvider
import app.domain.repository.AppSessionStore
import app.domain.repository.ResourceProvider
import app.domain.repository.StatsFetcher
import app.domain.repository.UsageTracker
import app.domain.store.StoreInteractor
import app.model.ImageSource
import app.model.SavedImageEntity
import kotlinx.coroutines.withContext

class ImageInteractor(
    val dispatchers: RequestProvider,
    val imageRepository: AppSessionStore,
    val storeInteractor: StoreInteractor,
    val gamePlayDataRepository: UsageTracker,
    val remoteConfigRepository: StatsFetcher,
    val resourceRepository: ResourceProvider,
    ) {

    /**
     * Runs the lookup on the context from dispatchers.createMaybe(). setupNewImage reads the
     * repository directly, without switching context.
     */
    suspend fun getImage(imageId: Long): SavedImageEntity? = withContext(dispatchers.createMaybe()){
        imageRepository.getProgressById(imageId)
    }

    suspend fun setupNewImage(
        imageId: Long,
        isNew: Boolean,
        categoryId: Long?,
        imageSource: ImageSource?
    ): Boolean {
        val image = imageRepository.getProgressById(imageId)
        // Sets up again only when there is no record, the record is deleted, or it is neither
        // completed nor in progress. Otherwise it returns false and leaves the record unchanged.
        if(
            image == null
            || image.isDeleted
            || (!image.isCompleted && !image.inProgress)
        ){
            val itemEntity = storeInteractor.loadItem(
                imageId = imageId,
                categoryId = categoryId
            )

            // Each field prefers the loaded store item, then the caller's argument (categoryId and
            // imageSource), then the existing record. Any of them may end up null.
            val categoryId = itemEntity?.categoryId ?: categoryId ?: image?.categoryId
            val shareLink = itemEntity?.shareLink ?: image?.shareLink
            val categoryName = itemEntity?.categoryName ?:  image?.categoryName
            val mode = itemEntity?.mode ?: image?.mode
            val imageSource = imageSource ?: image?.imageSource

            // isNew.takeIf gives true or null, never false, so a false argument is passed as null.
            imageRepository.updateMetadata(
                imageId = imageId,
                categoryId = categoryId,
                shareLink = shareLink,
                categoryName = categoryName,
                mode = mode,
                inProgress = true,
                isNew = isNew.takeIf { it == true },
                isDeleted = false,
                imageSource = imageSource
            )
            gamePlayDataRepository.resetUsage(imageId)
            return true
        }else{
            return false
        }
    }

    suspend fun removeDataForImage(imageId: Long){
        gamePlayDataRepository.recordUsage(imageId)
        imageRepository.deleteSession(imageId)
    }

    suspend fun clearDataForImage(imageId: Long){
        gamePlayDataRepository.recordUsage(imageId)
        imageRepository.removeItem(imageId)
    }

}
