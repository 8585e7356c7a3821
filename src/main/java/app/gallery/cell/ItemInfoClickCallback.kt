/*
 * Function object that takes a HeaderAdapter position and reports the item there to onInfoShown,
 * but only if that item is an InfoSystemUi. Other item types are ignored.
 */
package app.gallery.cell

import app.home.model.ItemUi

internal class ItemInfoClickCallback(
    private val holder: GalleryItemViewHolder
) : (Int) -> Unit {
    override fun invoke(infoItemPosition: Int) {
        val item = holder.adapter.getItem(infoItemPosition)

        if (item is ItemUi.InfoSystemUi) {
            holder.onInfoShown(item)
        }
    }
}
