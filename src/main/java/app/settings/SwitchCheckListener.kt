/*
 * Reports a switch toggle to the holder's callback with the row's option, through clickDebounce on
 * the holder's view; the new checked value itself is not passed on.
 */
package app.settings

import android.widget.CompoundButton
import app.screens.clickDebounce

class SwitchCheckListener(
    private val viewHolder: SwitchViewHolder,
    private val item: SettingsModel.SwitchModelUI,
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        viewHolder.view.clickDebounce { viewHolder.onItemClicked(item.type) }
    }
}
