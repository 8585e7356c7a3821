/*
 * Defines the closed set of items a content list can hold: an info-system banner, a store
 * category, a time-limited event category or a calendar image. Because the class is sealed, a when
 * over ContentItem can cover every kind without an else branch. Each subclass writes its own value
 * equality over its properties, so items built separately from equal data compare equal.
 */
package app.infosystem.content

import app.infosystem.InfoSystemBlock
import app.event.timing.EventTimeCalculator.EventType
import app.store.StoreCategoryEntity
import app.store.StoreImageEntity

sealed class ContentItem {
    /**
     * Equality and hash depend only on the wrapped InfoSystemBlock, so they follow that type's own
     * equals.
     */
    class BannerContent(val bannerItem: InfoSystemBlock) : ContentItem() {
        /**
         * Log text names this InfoSystem rather than BannerContent.
         */
        override fun toString() = "InfoSystem(bannerItem=$bannerItem)"

        override fun hashCode() = bannerItem.hashCode()

        override fun equals(other: Any?) = if (this === other) true else when (other) {
            is BannerContent -> bannerItem == other.bannerItem
            else -> false
        }
    }

    /**
     * Two category items are equal exactly when their StoreCategoryEntity values are equal.
     */
    class CategoryContent(val category: StoreCategoryEntity) : ContentItem() {
        override fun toString() = "Category(category=$category)"

        override fun hashCode() = category.hashCode()

        override fun equals(other: Any?) = if (this === other) true else when (other) {
            is CategoryContent -> category == other.category
            else -> false
        }
    }

    /**
     * Unlike CategoryContent, equality here also includes expiry and event type, so the same
     * category with a different expiringMillis counts as a different item.
     */
    class EventCategoryContent(
            val category: StoreCategoryEntity,
            val expiringMillis: Long?,
            val eventCategoryType: EventType
    ) : ContentItem() {
        override fun toString() =
                "EventCategory(category=$category, expiringMillis=$expiringMillis, eventCategoryType=$eventCategoryType)"

        override fun hashCode(): Int {
            var result = category.hashCode()
            // A null expiringMillis adds 0 to the hash, matching equals, where two null expiries
            // count as equal.
            result = 31 * result + (expiringMillis?.hashCode() ?: 0)
            result = 31 * result + eventCategoryType.hashCode()
            return result
        }

        override fun equals(other: Any?) = if (this === other) true else when (other) {
            is EventCategoryContent -> category == other.category
                    && expiringMillis == other.expiringMillis
                    && eventCategoryType == other.eventCategoryType
            else -> false
        }
    }

    /**
     * Two calendar entries are equal exactly when their store images are equal.
     */
    class CalendarContent(val storeImage: StoreImageEntity) : ContentItem() {
        override fun toString() = "Calendar(storeImage=$storeImage)"

        override fun hashCode() = storeImage.hashCode()

        override fun equals(other: Any?) = if (this === other) true else when (other) {
            is CalendarContent -> storeImage == other.storeImage
            else -> false
        }
    }
}
