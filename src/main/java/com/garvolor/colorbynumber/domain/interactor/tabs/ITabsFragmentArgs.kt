package com.garvolor.colorbynumber.domain.interactor.tabs

import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.model.tabs.SelectedTab

/**
 * The tabs screen's arguments: the tab to select, the gallery category to open in it, and
 * whether the shop tab is on.
 */
interface ITabsFragmentArgs {
    val selectedTab: SelectedTab
    val categoryId: CategoryId?
    val isShopEnabled: Boolean?

    fun copyInner(
        selectedTab: SelectedTab,
        categoryId: CategoryId?,
        isShopEnabled: Boolean?,
    ): ITabsFragmentArgs
}
