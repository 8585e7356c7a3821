/*
 * Reads the date and time picked in the forced-date dialog, sends them to the fragment's view
 * model as epoch milliseconds, then closes the dialog.
 */
package app.di.providers.context

import android.app.AlertDialog
import android.view.View
import android.widget.DatePicker
import android.widget.TimePicker
import com.garvolor.colorbynumber.oilpainting.R
import java.util.GregorianCalendar

class DateTimeDialogClickListener(
    private val fragment: DevSettingsFragment,
    private val dialogView: View,
    private val dialog: AlertDialog
) : View.OnClickListener {

    override fun onClick(view: View) {
        val datePicker = dialogView.findViewById<View>(R.id.date_picker) as DatePicker
        val timePicker = dialogView.findViewById<View>(R.id.time_picker) as TimePicker
        // DatePicker.month and GregorianCalendar both count months from 0, so the value passes
        // through unchanged; seconds are zero and the device's default time zone applies.
        val calendar = GregorianCalendar(
            datePicker.year, datePicker.month, datePicker.dayOfMonth,
            timePicker.currentHour, timePicker.currentMinute
        )
        fragment.viewModel.setForcedDate(calendar.timeInMillis)
        dialog.dismiss()
    }
}
