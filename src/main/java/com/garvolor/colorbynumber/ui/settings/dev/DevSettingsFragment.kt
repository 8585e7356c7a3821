/*
 * Shows the developer settings as a list fed by DevSettingsViewModel. A click on a setting goes to
 * viewModel.onSettingClick. For one setting type, the fragment first opens an AlertDialog holding
 * a date picker and a 24-hour time picker. The pickers are pre-filled from the view model's stored
 * date and time, and the dialog is confirmed through DateTimeSetListener.
 */
package com.garvolor.colorbynumber.ui.settings.dev

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.DatePicker
import android.widget.TimePicker
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.base.BaseSettingsContainerFragment
import core.app.main.domain.time.DateTimeProvider
import core.app.main.ui.settings.SettingsAdapter
import core.app.main.ui.settings.dev.DatePickerCallbacks
import core.app.main.ui.settings.dev.DateTimeSetListener
import core.app.main.ui.settings.dev.DevSettingsViewModel
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_dev_settings.*
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

class DevSettingsFragment : BaseSettingsContainerFragment() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    override val layoutRes: Int = R.layout.fragment_dev_settings
    override val fragmentHelper get() = viewModel

    @Inject
    lateinit var viewModel: DevSettingsViewModel

    @Inject
    lateinit var dateTimeProvider: DateTimeProvider

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are cleared before one is added, so a recreated view does not leave duplicate
        // observers. Null lists are skipped.
        viewModel.settings().run {
            removeObservers(viewLifecycleOwner)
            observe(viewLifecycleOwner) { types ->
                types ?: return@observe

                devSettingsList.apply {
                    // The adapter and its click handler are created once per list view, and later
                    // emissions only submit the new list to it.
                    if (adapter == null) {
                        adapter = SettingsAdapter { type ->
                            // this setting is edited in a date and time picker dialog
                            if (type.ordinal == 19) {
                                val view = View.inflate(activity, R.layout.view_date_time_picker, null)
                                val dialog = AlertDialog.Builder(activity).create()

                                view.findViewById<View>(R.id.date_time_set).setOnClickListener(
                                    DateTimeSetListener(this@DevSettingsFragment, view, dialog)
                                )
                                // The pickers are pre-filled only when a non-empty stored value
                                // exists; otherwise they keep the layout's initial values.
                                viewModel.dateTimeState().value?.apply {
                                    val date = dateTime
                                    if (!date.isNullOrEmpty()) {
                                        // The stored text is parsed to an Instant by
                                        // DateTimeProvider and shown in the device's default time
                                        // zone.
                                        val localDateTime = LocalDateTime.ofInstant(
                                            dateTimeProvider.parseInstant(date),
                                            ZoneId.systemDefault()
                                        )

                                        // For example, a March date has month value 3 and is
                                        // passed as index 2.
                                        view.findViewById<DatePicker>(R.id.date_picker).init(
                                            localDateTime.year,
                                            localDateTime.month.value - 1, // Month index starts at 0
                                            localDateTime.dayOfMonth,
                                            DatePickerCallbacks
                                        )
                                        view.findViewById<TimePicker>(R.id.time_picker).apply {
                                            setIs24HourView(true)
                                            currentHour = localDateTime.hour
                                            currentMinute = localDateTime.minute
                                        }
                                    }
                                }

                                dialog.setView(view)
                                dialog.show()
                            }
                            // This runs for every setting, including the one that opened the
                            // dialog, after the dialog is shown.
                            viewModel.onSettingClick(type)
                        }
                    }
                }.apply {
                    (adapter as SettingsAdapter).submitList(types)
                }
            }
        }
    }
}
