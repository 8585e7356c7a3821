/*
 * A date-change callback that ignores every change, for when DatePicker.init needs a listener.
 */
package app.di.providers.context

import android.widget.DatePicker

object NoOpDateChangedListener : DatePicker.OnDateChangedListener {
    override fun onDateChanged(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {}
}
