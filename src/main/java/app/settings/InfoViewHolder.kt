/*
 * Fills a settings row's container with one wrap-content TextView per string in the item's info
 * list, and builds those child views only on the first bind.
 */
package app.settings

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ui.base.BaseViewHolder

class InfoViewHolder(view: View) :
    BaseViewHolder<SettingsModel.InfoModel>(view) {

    override fun bind(item: SettingsModel.InfoModel, payloads: List<Any?>) {
        (itemView as ViewGroup).run {
            // Once the container has children, a later bind adds nothing, so repeated binds never
            // duplicate the lines or replace them.
            if (childCount > 0) {
                return
            }
            item.info.forEach { info ->
                addView(TextView(itemView.context).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    text = info
                })
            }
        }
    }
}
