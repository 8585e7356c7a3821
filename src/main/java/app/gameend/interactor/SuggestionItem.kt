/*
 * Resolved suggestion entries. Image entries wrap a store image and are tagged either recommended
 * or popular, and info entries wrap an info block.
 */
package app.gameend.interactor

import app.infosystem.InfoSystemBlock
import app.store.StoreImageEntity

sealed class SuggestionItem {
    sealed class ImageItem(open val image: StoreImageEntity) : SuggestionItem() {
        data class Recommended(override val image: StoreImageEntity) : ImageItem(image)
        data class Popular(override val image: StoreImageEntity) : ImageItem(image)
    }

    data class Info(val content: InfoSystemBlock) : SuggestionItem()
}
