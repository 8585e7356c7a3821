/*
 * Lets the calendar fragment reach its view model for screen hosting, image clicks and actions,
 * opening tracking, the item list and click events.
 */
package app.calendar

import androidx.lifecycle.LiveData
import app.imageactions.ImageActions
import app.imageactions.ImageClickListener
import app.ui.base.ScreenViewHost

interface CalendarViewContract : ScreenViewHost, ImageClickListener, ImageActions {
    fun onTrackOpening()
    fun getItems(): LiveData<List<CalendarItem>>
    fun getClickEvents(): LiveData<Void>
}
