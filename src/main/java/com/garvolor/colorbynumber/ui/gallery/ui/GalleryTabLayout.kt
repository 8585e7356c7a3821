/*
 * Rebuilds its tabs from a category list and selects the tab for the selected category. An equal
 * list only moves the selection. `isUpdating` starts true and stays true until the first bind
 * finishes. After that it is true only while `bindTabs` runs, so other code can tell these tab
 * changes apart from the user's.
 */
package com.garvolor.colorbynumber.ui.gallery.ui

import android.content.Context
import android.util.AttributeSet

import com.google.android.material.tabs.TabLayout
import com.garvolor.colorbynumber.oilpainting.R

import app.gallery.tabs.GalleryTabListener
import app.home.model.HomeUi
import app.home.model.TabItemUi

class GalleryTabLayout(context: Context, attrs: AttributeSet?) : TabLayout(context, attrs, 0) {

    var onTabSelectedListener: ((id: TabItemUi) -> Unit)? = null

    var isUpdating = true
    /**
     * Compared by equality, so binding an equal list never recreates the tabs.
     */
    private var currentTabs: List<TabItemUi> = emptyList()

    init {
        GalleryTabListener(this).also { tabListener ->
            addOnTabSelectedListener(tabListener)
        }
    }

    fun bindTabs(tabs: HomeUi.CategoriesTabsUi) {
        isUpdating = true
        if (tabs.items != currentTabs) {
            currentTabs = tabs.items
            // The horizontal scroll is saved before the tabs are removed and restored afterwards,
            // so a rebuild does not jump the strip back to the start.
            val scroll = scrollX
            removeAllTabs()
            tabs.items.forEach { item ->
                newTab().apply {
                    setCustomView(R.layout.gallery_tab_item)
                    setText(item.title)
                    setTag(item)
                    if (item.categoryId == tabs.selectedCategoryId) {
                        select()
                    }
                }.also { tab ->
                    addTab(tab, tabCount == 0)
                }
            }
            scrollTo(scroll, 0)
        } else {
            // Same list: nothing happens if the current tab already matches; otherwise every tab
            // is scanned for the matching category. Untagged tabs are skipped, and a tag that is
            // not a TabItemUi ends the scan.
            getTabAt(selectedTabPosition)?.also { currentTab ->
                (currentTab.tag as? TabItemUi)?.takeIf {
                    it.categoryId != tabs.selectedCategoryId
                }?.also {
                    for (index in 0 until tabCount) {
                        val tab = getTabAt(index) ?: continue
                        val tag = tab.tag ?: continue
                        val tabItem = tag as? TabItemUi ?: break
                        if (tabItem.categoryId == tabs.selectedCategoryId) {
                            tab.select()
                        }
                    }
                }
            }
        }
        // Moves the indicator and scroll to the selected tab after either path.
        setScrollPosition(selectedTabPosition, 0F, true, true)
        isUpdating = false
    }
}
