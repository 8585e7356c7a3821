/*
 * Click handler for one palette row. For an item that is not completed, it tells the adapter about
 * the color and the selected holder, then applies click feedback to the view.
 */
package app.gamescene

import android.view.View
import ads.interstitial.adapters.CoroutineUtils

class ItemClickListener(
    private val outerHolder: ColorPaletteAdapter.PaletteViewHolder,
    private val item: ColorPaletteItem
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Completed items ignore clicks entirely and get no feedback.
        if (!item.isCompleted) {
            outerHolder.adapter.onColorSelected(item)
            outerHolder.adapter.onItemSelected(outerHolder)
            CoroutineUtils.applyClickFeedback(view)
        }
    }
}
