package com.garvolor.colorbynumber.ui.gallery

import androidx.lifecycle.LiveData
import app.home.model.HomeUi
import app.home.model.ItemUi
import app.home.model.TabItemUi
import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.model.NewsNotificationCount
import com.garvolor.colorbynumber.ui.gallery.model.ClickedImageItem
import com.garvolor.colorbynumber.ui.gallery.model.ImageItem
import com.garvolor.common.mvvm.base.view_model.IFragmentViewModel

/**
 * The gallery list's view model as its fragment sees it: the grid's rows, the selected category
 * tab, the info banners, the loading and empty states, and the user's actions on them.
 */
interface IGalleryFragmentViewModel : IFragmentViewModel {
    /** The toolbar's info from the interactor: the count of news not read yet. */
    val toolbarInfo: LiveData<NewsNotificationCount>

    /** The category scrolled to, kept in the screen's saved args. */
    var currentSelectedCategoryId: CategoryId?

    /** The adapter position of the header row; no value until it first changes. */
    val headerItemPosition: LiveData<Int>

    /** The list shown, or the error that kept the gallery from loading. */
    val screenState: LiveData<GalleryEventScreenState>

    /** The event categories' show-window ends, by category. */
    val eventsUpdate: LiveData<EventsUpdate>

    /** The timed shop offers' timers, by product. */
    val offersUpdate: LiveData<ShopOfferEntityUpdate>

    /** Whether the screen is resumed. */
    val isScreenResumed: LiveData<Boolean>

    fun onHeaderItemPositionChanged(position: Int)

    /** The grid's rows: header, category tabs, event categories and pictures. */
    fun getCategories(): LiveData<List<HomeUi>>

    /** The tabs row with the category currently selected. */
    fun getSelectedCategory(): LiveData<HomeUi.CategoriesTabsUi>

    /** The info-system banners shown over the grid. */
    fun getFilteredImages(): LiveData<List<ItemUi.InfoSystemUi>>

    /** Emits when a (re)load is under way; the fragment then fades in its update button. */
    fun getLoading(): LiveData<Boolean>

    /** Whether the list is empty; banner rotation runs only while it is. */
    fun getEmptyList(): LiveData<Boolean>

    fun onBackPressed()
    fun refresh()
    fun onCategorySelected(categoryId: Long)
    fun showOptions(tab: TabItemUi)
    fun onImageClicked(item: ClickedImageItem)
    fun onImageClicked2(item: ClickedImageItem)
    fun onClickedImageSelected(item: ClickedImageItem)
    fun onImageItemSelected(item: ImageItem)
    fun onInfoBlockClicked(infoId: String)
    fun onInfoBlockShown(infoId: String)

    /** Called when the screen is attached again over the gallery. */
    fun onScreenClosed()
}
