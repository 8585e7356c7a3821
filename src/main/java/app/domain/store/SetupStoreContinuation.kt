/*
 * Merges a loaded store with locally saved image and category records into the store the app
 * shows. Inside result.map it drops NEW-type categories, overlays each image's saved state after
 * applyLockState, and tags each image with its category's name, id, type and saved badge path.
 */
package app.domain.store

import app.model.CategoryEntity
import app.model.SavedImageEntity
import app.result.Result
import app.store.CategoryType
import app.store.Store

class SetupStoreContinuation(
    val interactor: StoreInteractor2,
) {

    suspend operator fun invoke(
        result: Result<Store>,
        savedImages: List<SavedImageEntity>,
        savedCategories: List<CategoryEntity>,
        isAdsRemoved: Boolean,
    ): Result<Store> {
        // Images and categories are indexed by id so each lookup is a map hit; if an id repeats,
        // associateBy keeps the last entry.
        return result.map { store ->
            val savedImagesMap = savedImages.associateBy(
                SavedImageEntity::id,
            )
            val savedCategoriesMap = savedCategories.associateBy(
                CategoryEntity::id,
            )
            // Category holding the most images
            val newCategory = store.categories
                .maxByOrNull { it.images.size }
            // newCategory comes from the unfiltered list, before NEW categories are removed; with
            // no categories it is null, so no image is flagged isAllPicturesCategory, and on a tie
            // maxByOrNull keeps the first.
            Store(
                categories = store.categories
                    .filter {
                        it.type != CategoryType.NEW
                    }
                    .map { category ->
                    val savedCategory = savedCategoriesMap[category.id]
                    // An image with a saved record takes its state from applyLockState; one
                    // without keeps store values and gets isValid only when ads are not removed,
                    // so isAdsRemoved = true gives isValid = false.
                    category.copy(
                        images = category.images.map { image ->
                            savedImagesMap[image.imageId]?.run {
                                val lockedImage = interactor.applyLockState(this, isAdsRemoved)
                                image.copy(
                                    isCompleted = lockedImage.isCompleted,
                                    progressPath = lockedImage.progressPath,
                                    previewPath = lockedImage.previewPath,
                                    isFavorite = lockedImage.isFavorite,
                                    createdAt = lockedImage.createdAt,
                                    updatedAt = lockedImage.updatedAt,
                                    isAllPicturesCategory = newCategory != null && category.id == newCategory.id,
                                    isValid = lockedImage.isValid,
                                    isRewardShown = lockedImage.isRewardShown,
                                    inProgress = lockedImage.inProgress,
                                    isDownloaded = lockedImage.isDownloaded,
                                    imageState = lockedImage.imageState,
                                )
                            } ?: image.copy(
                                isValid = !isAdsRemoved,
                                isAllPicturesCategory = newCategory != null && category.id == newCategory.id,
                            )
                        }.map {
                            // A second pass tags each image with its category; eventIconPath is
                            // null when the category has no saved record.
                            it.copy(
                                categoryName = category.name,
                                categoryId = category.id,
                                categoryType = category.type,
                                eventIconPath = savedCategory?.localIconBadgePath,
                            )
                        },
                    )
                },
                resourceHosts = store.resourceHosts,
                abTests = store.abTests,
            )
        }
    }
}
