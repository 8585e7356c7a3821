/*
 * Passes a title row click, through clickDebounce on the holder's view, to the holder's callback
 * with the row's option.
 */
package app.settings

import android.view.View
import app.screens.clickDebounce

class TitleClickListener(
    private val viewHolder: TitleViewHolder,
    private val item: SettingsModel.TitleModelUI,
) : View.OnClickListener {

    override fun onClick(view: View) {
        viewHolder.view.clickDebounce { viewHolder.onItemClicked(item.type) }
    }

}
