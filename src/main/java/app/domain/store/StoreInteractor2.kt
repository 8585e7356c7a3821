/*
 * Merges a remote store stream with locally saved image progress, saved categories and premium
 * status, and republishes the latest store result through a conflated broadcast channel.
 * initialize must run first: it starts three coroutines, one that forwards the store whenever any
 * of four sources emits, one that saves store categories locally, and one that syncs each saved
 * image's access mode and share link with the store. fetchStore, storeResultFlow and loadItem all
 * read that channel, so loadItem suspends until initialize has sent a value. savedImagesFlow
 * separately merges progress, category badges and premium status into saved images ready for
 * display.
 */
package app.domain.store

import android.util.Log
import app.core.RequestProvider
import app.domain.repository.AppSessionStore
import app.domain.repository.LocalConfigStore
import app.domain.repository.SessionRepository
import app.domain.usecase.HasPremiumUseCase
import app.model.CategoryEntity
import app.model.SavedImageEntity
import app.result.Result
import app.store.AccessType
import app.store.CategoryType
import app.store.Store
import app.store.StoreCategoryEntity
import app.store.StoreImageEntity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class StoreInteractor2 internal constructor(
    private val imageRepository: AppSessionStore,
    private val storeRepository: SessionRepository,
    private val categoryRepository: LocalConfigStore,
    private val hasPremiumUseCase: HasPremiumUseCase,
    private val dispatchers: RequestProvider,
) : StoreInteractor {

    /**
     * Conflated, so only the latest Result is kept, and each new asFlow subscriber receives that
     * value first and then every later send.
     */
    private val savedImagesFlow = ConflatedBroadcastChannel<Result<Store>>()


    // Premium users and rewarded images that were already started, completed or rewarded need no reward.
    private fun SavedImageEntity.updateRewardShown(hasPremium: Boolean): SavedImageEntity {
        // && binds tighter than ||. A non-premium REWARDED image with no progress gives true, and
        // the same image once inProgress gives false.
        val showAd = (hasPremium || mode == AccessType.REWARDED
            && (inProgress || isCompleted || isRewarded)).not()
        return copy(isRewardShown = showAd)
    }

    override suspend fun refreshStore() {
        storeRepository.refresh()
    }

    override suspend fun fetchStore(): Flow<StoreImageEntity> {
        return savedImagesFlow
            .asFlow()
            .filter { it is Result.Success }
            .mapNotNull {
                // Takes the CALENDAR category and its first image in ItemComparator order. When
                // there is no such category, or it has no images, the null is dropped and nothing
                // is emitted.
                when (it) {
                    is Result.Failure -> throw IllegalStateException(it.exception)
                    is Result.Success -> {
                        val calendarCategory =
                            it.data.categories.firstOrNull { category -> category.type == CategoryType.CALENDAR }
                        calendarCategory?.images?.sortedWith(ItemComparator())?.firstOrNull()
                    }
                }
            }
    }

    override fun savedImagesFlow(): Flow<List<SavedImageEntity>> {
        // Emits again whenever any of the three sources emits, but only after each has emitted at
        // least once.
        return combine(
            imageRepository.observeProgressList(),
            categoryRepository.itemsFlow(),
            hasPremiumUseCase.observePremium(),
        ) { savedImages, savedCategories, hasPremium ->
            val categoriesById = savedCategories.associateBy { it.id }
            savedImages.map { savedImage ->
                savedImage
                    .updateRewardShown(hasPremium)
                    .copy(eventIconPath = categoriesById[savedImage.categoryId]?.localIconBadgePath)
            }
        }
    }

    override fun storeResultFlow(): Flow<Result<Store>> {
        return savedImagesFlow.asFlow()
    }

    override suspend fun loadItem(imageId: Long, categoryId: Long?): StoreImageEntity? {

        // Reads the current conflated value once rather than observing later updates.
        val storeResult = savedImagesFlow.asFlow().first()

        return if (storeResult is Result.Success) {

            // Holds at most one matching image per category, in category order.
            val result = storeResult
                .data
                .categories
                .mapNotNull { storeCategory ->
                    storeCategory.images.firstOrNull { it.imageId == imageId }
                }

            // Preference order is the requested category, then the all-pictures category, then the
            // last match. The result is null when no category holds
            // imageId.
            val category = result.firstOrNull { it.categoryId == categoryId }
            // For example, matches only in categories 3 and 8, with neither the requested category
            // nor an all-pictures one, return the image from 8.
            category ?: result.firstOrNull { it.isAllPicturesCategory } ?: result.lastOrNull()
        } else {
            // A failed store result yields null instead of throwing.
            null
        }
    }

    private suspend fun updateCategories(categories: List<StoreCategoryEntity>) {
        categories.forEach {
            // Makes one saveItem call per store category, and these feed the itemsFlow that
            // savedImagesFlow uses for badge paths.
            categoryRepository.saveItem(
                CategoryEntity(
                    it.id,
                    it.name,
                    it.type,
                    it.imageBadgePath,
                ),
            )
        }
    }

    private suspend fun updateSavedImages(categories: List<StoreCategoryEntity>) {
        // Takes a single snapshot of the saved progress list rather than observing it.
        val savedImages = imageRepository.observeProgressList().first()
        val bonusCategoryId = categories.firstOrNull { it.type == CategoryType.BONUS }?.id
        val savedImagesMap = savedImages.associateBy { it.id }

        categories.forEach {
            it.images.forEach { image ->
                if (savedImagesMap.containsKey(image.imageId)) {
                    val savedImage = savedImagesMap.getValue(image.imageId)
                    val bonusSavedImage = savedImage.takeIf { it.categoryId == bonusCategoryId }
                    // A saved image already in the bonus category keeps its own mode, so for it
                    // only a changed share link causes a write. Any other saved image takes the
                    // store's mode.
                    val accessType = bonusSavedImage?.mode ?: image.mode
                    // Writes only when the mode or the share link actually differs.
                    if (savedImage.mode != accessType || savedImage.shareLink != image.shareLink) {
                        imageRepository.updateStatus(image.imageId, accessType, image.shareLink)
                    }
                }
            }
        }
    }

    override fun initialize() {
        // GlobalScope ties these collectors to no caller's lifecycle, and each call to initialize
        // starts another set of them.
        GlobalScope.launch(dispatchers.createMaybe()) {
            combine(
                storeRepository.observeStore(),
                imageRepository.observeProgressList(),
                categoryRepository.itemsFlow(),
                hasPremiumUseCase.observePremium(),
            ) { storeResult, _, _, _ ->
                storeResult
            }.collect {
                savedImagesFlow.send(it)
            }
        }

        GlobalScope.launch(dispatchers.createMaybe()) {
            storeRepository
                .observeStore()
                .collect { result ->
                    when (result) {
                        is Result.Success -> updateCategories(result.data.categories)
                        is Result.Failure -> Log.e("StoreInteractor2", Log.getStackTraceString(result.exception))
                    }
                }
        }

        GlobalScope.launch(dispatchers.createMaybe()) {
            storeRepository
                .observeStore()
                .collect { result ->
                    when (result) {
                        is Result.Success -> updateSavedImages(result.data.categories)
                        is Result.Failure -> Log.e("StoreInteractor2", Log.getStackTraceString(result.exception))
                    }
                }
        }
    }
}
