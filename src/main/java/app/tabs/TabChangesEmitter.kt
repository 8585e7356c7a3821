/*
 * Implements TabChanges by remembering the current tab and emitting a Change before updating it,
 * so each Change reports the tab being left.
 */
package app.tabs

import app.ui.base.ScreenRouter
import kotlinx.coroutines.flow.MutableSharedFlow

internal class TabChangesEmitter(globalRouter: ScreenRouter) : TabChanges {

    override val changes: MutableSharedFlow<Change> = MutableSharedFlow()

    override suspend fun select(selection: Selection?): Boolean {
        if (selection != null) {
            // Reselecting the active tab is rejected without emitting anything, while a null
            // selection is always emitted and clears the current tab.
            if (selection.tabType == currentTab) return false
        }
        changes.emit(Change(currentTab, selection))
        currentTab = selection?.tabType
        return true
    }

    private var currentTab: TabType? = null
}
