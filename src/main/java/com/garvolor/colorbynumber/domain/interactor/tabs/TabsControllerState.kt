package com.garvolor.colorbynumber.domain.interactor.tabs

import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.model.tabs.SelectedTab

/**
 * The tabs screen's state: the selected tab, the gallery category it opens at, and whether the
 * tab is still being opened.
 */
data class TabsControllerState(
    val selectedTab: SelectedTab,
    val categoryId: CategoryId?,
    val isLoading: Boolean,
)
