/*
 * Models each row of the home list as one sealed variant: a header holding items with an
 * auto-scroll setting, category tabs with a selection, an event category card, or a single image.
 */
package app.home.model

import app.event.timing.EventTimeCalculator
import com.garvolor.colorbynumber.ui.gallery.model.ImageItem

sealed class HomeUi {
    data class HeaderUi(val items: List<ItemUi>, val headerUpdateInterval: Long, val enabledAutoScroll: Boolean) : HomeUi()
    data class CategoriesTabsUi (val selectedCategoryId: Long, val items: List<TabItemUi>) : HomeUi()
    /**
     * Every path and the expired time may be null, so renderers must cope with a missing asset.
     */
    data class EventCategoryUi (
        val categoryId: Long,
        val categoryName: String,
        val expiredTime: String?,
        val eventCategoryType: EventTimeCalculator.EventType,
        val titleBackgroundPath: String?,
        val imageBackgroundPath: String?,
        val iconPath: String?,
        val badgePath: String?
    ): HomeUi()
    data class ImageUi (val imageItem: ImageItem) : HomeUi()
}
