/*
 * Collects tab changes from the view model and posts a header event when the current selection is
 * the calendar tab and asks to scroll to the top.
 */
package app.calendar

import app.tabs.TabChanges
import app.tabs.TabType
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter

internal class InnerInitCoroutine2(
  private val viewModel: CalendarViewModelImpl
) {
  /**
   * collect suspends for as long as the flow keeps emitting, so this call occupies its coroutine
   * until the flow ends or the coroutine is cancelled.
   */
  suspend operator fun invoke() {
    viewModel.tabChangesEmitter.changesChannel()
        .asFlow()
        // Only changes whose current tab is the calendar get through
        .filter { it.currentSelection?.tabType == TabType.CALENDAR }
        .collect {
          val currentSelection = it.currentSelection
          if (currentSelection is TabChanges.Selection.CalendarSelection) {
            if (currentSelection.scrollToTop) {
              // The posted value is null because the event works only as a signal, and postValue
              // lets it be sent from a background thread.
              viewModel.headerEvents.postValue(null)
            }
          }
        }
  }
}
