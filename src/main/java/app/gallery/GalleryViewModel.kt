/*
 * Defines the gallery screen's contract. It exposes loading, emptiness, filtered images,
 * categories and the selected tab as LiveData, and it takes category, refresh, back, click and
 * options events.
 */
package app.gallery

import androidx.lifecycle.LiveData
import app.home.model.HomeUi
import app.home.model.ItemUi
import app.home.model.TabItemUi
import app.imageactions.ImageActions
import app.imageactions.ImageClickListener
import app.info.viewmodel.InfoSystemActions
import app.screens.ScopeProvider
import app.screens.ScreenCloseListener
import app.ui.base.Restorable
import com.garvolor.colorbynumber.ui.gallery.model.ClickedImageItem

/**
 * An implementation must also meet every inherited interface, including TimerListener's suspending
 * onTimeout.
 */
interface GalleryViewModel : Restorable, ScopeProvider, TimerListener, ImageActions, ImageClickListener, ScreenCloseListener, InfoSystemActions {
    val isLoading: LiveData<Boolean>
    val isEmpty: LiveData<Boolean>
    val filteredImages: LiveData<List<ItemUi.InfoSystemUi>>
    val categories: LiveData<List<HomeUi>>
    val selectedCategory: LiveData<HomeUi.CategoriesTabsUi>
    /**
     * Takes the category as a Long id, not as a UI object.
     */
    fun onCategorySelected(category: Long)
    fun refresh()
    fun onBackPressed()
    fun onClickedImageItem(clickedListener: ClickedImageItem)
    fun showOptions(item: TabItemUi)
}
