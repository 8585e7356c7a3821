package com.garvolor.colorbynumber.ui.gallery

import app.home.model.HomeUi
import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.common.time.Timestamp

/**
 * One row of the gallery grid as its view model keeps it (tabs, event category or picture).
 */
typealias GalleryListItemUiModel = HomeUi

/**
 * The gallery's event categories by id, each with the time its show window ends (null when open).
 */
typealias EventsUpdate = Map<CategoryId, Timestamp?>

/**
 * The gallery's timed shop offers by product id, each with its timer's latest value.
 */
typealias ShopOfferEntityUpdate = Map<String, Any?>

/**
 * The gallery screen's state as its fragment shows it: the list, or an error.
 */
sealed class GalleryEventScreenState {
    /** The gallery's rows are shown. */
    object Content : GalleryEventScreenState()

    /** The gallery could not be got. */
    data class Error(val error: Throwable) : GalleryEventScreenState()
}
