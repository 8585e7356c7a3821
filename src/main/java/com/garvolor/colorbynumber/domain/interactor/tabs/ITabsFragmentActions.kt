package com.garvolor.colorbynumber.domain.interactor.tabs

import com.garvolor.colorbynumber.domain.model.tabs.SelectedTab

/**
 * What the tabs screen reports to its interactor: a tab clicked, and a tab opened.
 */
interface ITabsFragmentActions {

    fun onGalleryClicked()

    fun onMyWorkClicked()

    fun onCalendarClicked()

    fun onShopClicked()

    fun onTabOpened(selectedTab: SelectedTab)
}
