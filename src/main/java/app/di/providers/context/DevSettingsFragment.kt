/*
 * Shows the developer settings list and a date-and-time picker dialog for choosing a forced date.
 * The view model's settings-list LiveData feeds the RecyclerView, and every emission after the
 * view exists goes to a single SettingsAdapter made on first use. Row clicks go to the view model.
 * A SELECT_FORCED_DATE click also builds the dialog, filled in from the current state's
 * forcedTime, and its set button sends the choice back through DateTimeDialogClickListener.
 */
package app.di.providers.context

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.DatePicker
import android.widget.TimePicker
import androidx.recyclerview.widget.RecyclerView
import app.startup.data.ClockRepository
import app.init.ViewIds
import app.settings.SettingsAdapter
import app.settings.SettingsModel
import app.settings.SettingsOption
import app.ui.base.BaseSettingsFragment
import com.garvolor.colorbynumber.oilpainting.R
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import javax.inject.Inject

class DevSettingsFragment : BaseSettingsFragment() {

    override val layoutRes: Int = R.layout.fragment_dev_settings

    @Inject
    lateinit var viewModel: DevSettingsViewModelApi

    @Inject
    lateinit var dateTimeProvider: ClockRepository

    override val screenHost: DevSettingsViewModelApi
        get() = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Drops any observer already registered for this view lifecycle owner, so only the one
        // added below gets updates.
        viewModel.getSettingsList().removeObservers(viewLifecycleOwner)
        viewModel.getSettingsList().observe(viewLifecycleOwner) {
            // Null values are ignored, and the list keeps whatever it last showed.
            if (it != null) {
                val list = requireView().findViewById<RecyclerView>(ViewIds.devSettingsList)
                initRv(list, it)
            }
        }
    }

    private fun initRv(list: RecyclerView, settingsList: List<SettingsModel>) {
        // The adapter and its click lambda are made only once and later emissions only reach
        // submitList, so the lambda reads the view model state at click time instead of capturing
        // it.
        if (list.adapter == null) {
            list.adapter = SettingsAdapter {
                // This option opens the dialog here and is still passed to onItemClicked below,
                // which does nothing for it.
                if (it == SettingsOption.SELECT_FORCED_DATE) {
                    val dialogView = View.inflate(activity, R.layout.view_date_time_picker, null)
                    val alertDialog = AlertDialog.Builder(activity).create()

                    dialogView.findViewById<View>(R.id.date_time_set).setOnClickListener(
                        DateTimeDialogClickListener(this, dialogView, alertDialog)
                    )

                    val forcedTime = viewModel.getState().value?.forcedTime
                    // When no forcedTime is stored, the pickers keep the widget's own initial
                    // values.
                    if (!forcedTime.isNullOrEmpty()) {
                        val date = dateTimeProvider.parseDate(forcedTime)
                        // The offset is looked up for that instant, not for now, so a
                        // daylight-saving change between now and the forced date still gives the
                        // right local wall time.
                        val offset = ZoneId.systemDefault().rules.getOffset(date)
                        val dateTime = LocalDateTime.ofEpochSecond(date.epochSecond, date.nano, offset)

                        val datePicker = dialogView.findViewById<View>(R.id.date_picker) as DatePicker
                        val timePicker = dialogView.findViewById<View>(R.id.time_picker) as TimePicker

                        // LocalDateTime months run from 1 to 12 while DatePicker months start at
                        // 0, so March (3) is set as 2.
                        datePicker.init(
                            dateTime.year,
                            dateTime.monthValue - 1,
                            dateTime.dayOfMonth,
                            NoOpDateChangedListener
                        )
                        // 24-hour mode matches the 0 to 23 hour value taken from dateTime.
                        timePicker.setIs24HourView(true)
                        timePicker.currentHour = dateTime.hour
                        timePicker.currentMinute = dateTime.minute
                    }

                    // The view is attached only after the pickers are filled, and the set button's
                    // listener dismisses this same dialog.
                    alertDialog.setView(dialogView)
                    alertDialog.show()
                }

                viewModel.onItemClicked(it)
            }
        }

        (list.adapter as SettingsAdapter).submitList(settingsList)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val  DEFAULT_INDEX = 0
    }
}
