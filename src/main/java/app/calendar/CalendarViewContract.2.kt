/*
 * The contract for the calendar screen's view model: list rows and click events as LiveData, and
 * back handling, on top of its image, scope and close roles.
 */
package app.calendar

import androidx.lifecycle.LiveData
import app.imageactions.ImageActions
import app.imageactions.ImageClickListener
import app.screens.ScopeProvider
import app.screens.ScreenCloseListener
import app.ui.base.Restorable

internal interface CalendarViewContract2 : Restorable, ScopeProvider, ImageActions, ImageClickListener,
    ScreenCloseListener {
  val items: LiveData<List<CalendarItem>>
  /**
   * Void carries no data, so each emission is just a signal.
   */
  val clickEvents: LiveData<Void>

  fun onBackPressed()
}
