/*
 * Converts a raw category type string into a CategoryType, and a CategoryType into a GameMode.
 * getCategoryType first compares the string with each typeName, then checks the id for POPULAR,
 * and otherwise logs and reports a non-fatal error before returning REGULAR.
 */
package com.garvolor.colorbynumber.domain.model.gallery

import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.model.GameMode
import com.garvolor.logger.Logger
import com.garvolor.logger.LogTag as NonFatalKey

fun getCategoryType(type: String, categoryId: CategoryId): CategoryType =
    when (type) {
        CategoryType.ALL.typeName -> CategoryType.ALL
        CategoryType.NEW.typeName -> CategoryType.NEW
        CategoryType.REGULAR.typeName -> CategoryType.REGULAR
        CategoryType.BONUS.typeName -> CategoryType.BONUS
        CategoryType.CALENDAR.typeName -> CategoryType.CALENDAR
        CategoryType.EVENT.typeName -> CategoryType.EVENT
        else -> {
            // POPULAR's typeName is null, so no string can match it above; for example, any
            // unlisted type string paired with POPULAR's id still yields POPULAR.
            if (categoryId == CategoryType.POPULAR.categoryId) {
                CategoryType.POPULAR
            } else {
                Logger.instance.log("category type: $type, categoryId: ${categoryId.value}")
                Logger.instance.nonFatal(
                    key = NonFatalKey("CNA-574"), error = Exception("Unknown category")
                )
                // Unknown types fall back to the regular category
                CategoryType.REGULAR
            }
        }
    }

/**
 * Only CALENDAR maps to GameMode.Calendar, and every other type maps to Regular. The when has no
 * else branch, so any new enum entry must be added here.
 */
fun CategoryType.toGameMode(): GameMode = when (this) {
    CategoryType.ALL -> GameMode.Regular
    CategoryType.POPULAR -> GameMode.Regular
    CategoryType.NEW -> GameMode.Regular
    CategoryType.REGULAR -> GameMode.Regular
    CategoryType.BONUS -> GameMode.Regular
    CategoryType.CALENDAR -> GameMode.Calendar
    CategoryType.EVENT -> GameMode.Regular
}
