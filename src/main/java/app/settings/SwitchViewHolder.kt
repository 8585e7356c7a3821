/*
 * Binds a switch row's text and checked state, then attaches a toggle listener for that item.
 */
package app.settings

import android.view.View
import android.widget.Switch
import app.init.ViewIds
import app.ui.base.BaseViewHolder

class SwitchViewHolder(
    val view: View,
    val onItemClicked: (SettingsOption) -> Unit
) : BaseViewHolder<SettingsModel.SwitchModelUI>(view) {

    override fun bind(item: SettingsModel.SwitchModelUI, payloads: List<Any>) = with(view) {
        findViewById<Switch>(ViewIds.itemSwitch).text = item.title
        // Detaching first stops the programmatic isChecked change from firing the previous row's
        // listener when a recycled holder is rebound.
        findViewById<Switch>(ViewIds.itemSwitch).setOnCheckedChangeListener(null)
        findViewById<Switch>(ViewIds.itemSwitch).isChecked = item.isEnabled
        findViewById<Switch>(ViewIds.itemSwitch).setOnCheckedChangeListener(SwitchCheckListener(this@SwitchViewHolder, item))
    }

}
