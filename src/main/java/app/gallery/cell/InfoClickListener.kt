/*
 * Passes the bound info item to the holder's onInfoClick on every tap, with no debounce.
 */
package app.gallery.cell

import android.view.View
import app.home.model.ItemUi

internal class InfoClickListener(
    private val holder: InfoBannerViewHolder,
    private val item: ItemUi.InfoSystemUi
) : View.OnClickListener {

    override fun onClick(v: View) {
        holder.onInfoClick.invoke(item)
    }
}
