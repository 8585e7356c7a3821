/*
 * Post-processes a category result, keeping its shape but possibly trimming images.
 */
package app.onecategory.interactor

import app.domain.device.FlagState
import app.result.Result
import app.store.StoreCategoryEntity

class StoreUpdatesMapper {

    // Drops completed images from the category when the flag is set.
    suspend operator fun invoke(
        resultCategory: Result<StoreCategoryEntity?>,
        isHideColoredPictures: FlagState,
    ): Result<StoreCategoryEntity?> {
        return resultCategory.map { category ->
            if (category != null && isHideColoredPictures.value) {
                // Keeps images whose isCompleted is false or null; copy keeps every other field.
                category.copy(
                    images = category.images.filter { it.isCompleted != true }
                )
            } else {
                // Null categories and unset flags pass through unchanged.
                category
            }
        }
    }
}
