package com.garvolor.colorbynumber.ui.game_scene_libgdx.palette

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.garvolor.colorbynumber.ui.game_scene_libgdx.view.PaletteItemView

/**
 * The palette list's item animator: a palette item that moves (a colour done and moved to the end,
 * the others closing up) first ends its own select/complete animation, so it slides at rest.
 */
class PaletteItemAnimator(private val recyclerView: RecyclerView) : DefaultItemAnimator() {

    override fun animateMove(holder: RecyclerView.ViewHolder, fromX: Int, fromY: Int, toX: Int, toY: Int): Boolean {
        (holder.itemView as? PaletteItemView)?.prepareItemToMove()
        return super.animateMove(holder, fromX, fromY, toX, toY)
    }

    override fun onAnimationFinished(viewHolder: RecyclerView.ViewHolder) {
        super.onAnimationFinished(viewHolder)
        // The item's own drawing animations run from its draw calls; ask for one after the move.
        recyclerView.invalidate()
        viewHolder.itemView.invalidate()
    }
}
