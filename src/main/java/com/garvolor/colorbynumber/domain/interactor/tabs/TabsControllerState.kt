package com.garvolor.colorbynumber.domain.interactor.tabs

import android.os.Parcelable
import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.model.CategoryIdParceler
import com.garvolor.colorbynumber.domain.model.tabs.SelectedTab
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.WriteWith

/**
 * The tabs screen's state: the selected tab, the gallery category it opens at, whether the tab is
 * still being opened and whether the shop tab shows. Parcelable, as it is kept in the screen's
 * SavedStateHandle.
 */
@Parcelize
data class TabsControllerState(
    val selectedTab: SelectedTab,
    val categoryId: @WriteWith<CategoryIdParceler> CategoryId?,
    val isLoading: Boolean,
    val isShopEnabled: Boolean = true,
) : Parcelable
