package com.garvolor.colorbynumber.navigation.screens

import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.model.TabsSource
import com.garvolor.colorbynumber.domain.model.tabs.SelectedTab
import com.garvolor.colorbynumber.navigation.ScreenKey
import com.garvolor.colorbynumber.ui.event_category.EventCategoryFragment
import com.garvolor.colorbynumber.ui.gallery.GalleryFragment
import com.garvolor.colorbynumber.ui.news.NewsFragment
import com.garvolor.colorbynumber.ui.gallery.GalleryFragmentArgs
import com.garvolor.colorbynumber.ui.calendar.CalendarTabFragment
import com.garvolor.colorbynumber.ui.gallery.GalleryTabFragment
import com.garvolor.colorbynumber.ui.mywork.MyWorkTabFragment
import com.garvolor.colorbynumber.ui.gallery.GalleryTabFragmentArgs
import com.garvolor.colorbynumber.ui.shop_tab.ShopTabFragment
import com.garvolor.colorbynumber.ui.tabs.TabsFragment
import com.garvolor.colorbynumber.ui.tabs.TabsFragmentArgs
import com.garvolor.common.mvvm.base.view_model.toBundle
import androidx.fragment.app.Fragment

/** Root of the global stack: the tabs screen, opened on [selectedTab] (gallery: at [categoryId]). */
class TabsScreen(
    val selectedTab: SelectedTab,
    val categoryId: CategoryId? = null
) : AppScreen(KEY) {
    companion object {
        val KEY = ScreenKey("TabsScreen")
    }

    override fun getFragment(): Fragment = TabsFragment().apply {
        arguments = TabsFragmentArgs(selectedTab, categoryId, null).toBundle()
    }
}

/** Gallery tab on the tabs stack, scrolled to [goToCategoryId] when one is given. */
class GalleryTabScreenKey(val goToCategoryId: CategoryId?) : AppScreen(KEY) {
    companion object {
        val KEY = ScreenKey("GalleryTabScreen")
    }

    override fun getFragment(): Fragment = GalleryTabFragment().apply {
        arguments = GalleryTabFragmentArgs(selectedCategoryId = goToCategoryId).toBundle()
    }
}

/** Calendar tab on the tabs stack. */
object CalendarTabScreen : AppScreen(ScreenKey("CalendarTabScreen")) {
    val KEY get() = ownKey

    override fun getFragment(): Fragment = CalendarTabFragment()
}

/** My Work tab on the tabs stack. */
object MyWorkTabScreen : AppScreen(ScreenKey("MyWorkTabScreen")) {
    val KEY get() = ownKey

    override fun getFragment(): Fragment = MyWorkTabFragment()
}

/** Shop tab on the tabs stack. */
object ShopScreen : AppScreen(ScreenKey("ShopScreen")) {
    val KEY get() = ownKey

    override fun getFragment(): Fragment = ShopTabFragment.getInstance()
}

/**
 * Root of the gallery tab's own category stack, over which event categories open; the gallery
 * shows [selectedCategoryId] when one is given.
 */
class CategoryHostScreen(val selectedCategoryId: CategoryId? = null) : AppScreen(KEY) {
    companion object {
        val KEY = ScreenKey("CategoryHostScreen")
    }

    override fun getFragment(): Fragment = GalleryFragment().apply {
        arguments = GalleryFragmentArgs(selectedCategoryId).toBundle()
    }
}

/** One (event) category's pictures, on the global or the gallery category stack. */
class EventCategoryScreenKey(
    val categoryId: CategoryId,
    val tabsSource: TabsSource
) : AppScreen(KEY) {
    override fun getFragment(): Fragment = EventCategoryFragment.getInstance(categoryId, tabsSource)

    companion object {
        val KEY = ScreenKey("EventCategoryScreen")
    }
}

/** News list, opened from the gallery on the global stack. */
object NewsKey : AppScreen(ScreenKey("NewsScreen")) {
    val KEY get() = ownKey

    override fun getFragment(): Fragment = NewsFragment()
}
