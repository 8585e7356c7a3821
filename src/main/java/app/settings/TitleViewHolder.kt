/*
 * Shows a title row's text and makes it clickable.
 */
package app.settings

import android.view.View
import android.widget.TextView
import app.init.ViewIds
import app.ui.base.BaseViewHolder

class TitleViewHolder(
    val view: View,
    val onItemClicked: (SettingsOption) -> Unit
) : BaseViewHolder<SettingsModel.TitleModelUI>(view) {

    override fun bind(item: SettingsModel.TitleModelUI, payloads: List<Any>) = with(view) {
        // Each bind sets a new listener that replaces the old one, so a recycled holder reports
        // its current item.
        findViewById<TextView>(ViewIds.itemTitle).setOnClickListener(TitleClickListener(this@TitleViewHolder, item))
        findViewById<TextView>(ViewIds.itemTitle).text = item.title
    }

}
