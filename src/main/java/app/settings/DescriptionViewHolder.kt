/*
 * Binds an empty-type settings item by putting its title into the row's description text view.
 */
package app.settings

import android.view.View
import app.ui.base.BaseViewHolder
import kotlinx.android.synthetic.main.holder_settings_empty_view.view.*

class DescriptionViewHolder(view: View) :
    BaseViewHolder<SettingsModel.EmptyModel>(view) {

    override fun bind(currentItem: SettingsModel.EmptyModel, payloads: List<Any?>) {
        itemView.description.text = currentItem.title
    }
}
