/*
 * Holds the tabs screen's start arguments as a Parcelable, with the category ID written through
 * CategoryIdParceler, and lets interface-typed callers copy it through copyInner.
 */
package com.garvolor.colorbynumber.ui.tabs

import android.os.Parcelable
import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.model.tabs.SelectedTab
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.WriteWith
import com.garvolor.colorbynumber.domain.model.CategoryIdParceler
import com.garvolor.colorbynumber.domain.interactor.tabs.ITabsFragmentArgs

@Parcelize
data class TabsFragmentArgs(
    override val selectedTab: SelectedTab,
    override val categoryId: @WriteWith<CategoryIdParceler> CategoryId?,
    override val isShopEnabled: Boolean?,
) : ITabsFragmentArgs, Parcelable {

    override fun copyInner(
        selectedTab: SelectedTab,
        categoryId: CategoryId?,
        isShopEnabled: Boolean?
    ): ITabsFragmentArgs {
        // The copy is positional, so the argument order must match the constructor, and the result
        // is still a TabsFragmentArgs.
        return copy(selectedTab, categoryId, isShopEnabled)
    }
}
