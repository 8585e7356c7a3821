/*
 * Defines the contract for broadcasting tab switches: callers pass a Selection to select, and
 * observers of changes receive a Change that pairs the previously active tab with the new
 * selection. Each Selection subtype fixes its own TabType, and the gallery and calendar subtypes
 * also carry extra navigation data.
 */
package app.tabs

import kotlinx.coroutines.flow.Flow

interface TabChanges {

    val changes: Flow<Change>

    sealed class Selection(val tabType: TabType) {

        data class GallerySelection(
            val categoryId: Long? = null
        ) : Selection(TabType.GALLERY) {

            override fun toString() = "Gallery(categoryId=$categoryId)"
        }

        data class CalendarSelection(
            val scrollToTop: Boolean = false
        ) : Selection(TabType.CALENDAR) {

            override fun toString() = "Calendar(scrollToTop=$scrollToTop)"
        }

        object CollectionSelection : Selection(TabType.COLLECTION)

        object NewsSelection : Selection(TabType.NEWS)
    }

    data class Change(val previousTab: TabType?, val currentSelection: Selection?) {

        override fun toString() = "Change(prev=$previousTab, current=$currentSelection)"
    }

    /**
     * A null selection stands for no active tab.
     */
    suspend fun select(selection: Selection?): Boolean
}
