package com.garvolor.colorbynumber.ui.game_scene_libgdx.palette

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.garvolor.colorbynumber.domain.model.ColorIndex
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.game_scene_libgdx.view.PaletteItemView

/**
 * The game scene's palette list: one [PaletteItemView] per colour, showing whether it is selected,
 * how far it is coloured (with the remaining-shapes counter when [shapeCounterState] asks for it)
 * and when it is done. A tap on a colour reports its item to [onItemClick].
 */
class PaletteAdapter(
    private val onItemClick: (PaletteItem) -> Unit,
) : ListAdapter<PaletteItem, PaletteAdapter.ItemViewHolder>(DIFF) {

    /** Whether items show the remaining-shapes counter; set before the list it applies to. */
    var shapeCounterState: ShapeCounterState = NoCounter

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.game_scene_palette_item, parent, false) as PaletteItemView
        return ItemViewHolder(view).also { holder ->
            view.setOnClickListener {
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) onItemClick(getItem(position))
            }
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(getItem(position), shapeCounterState)
    }

    /**
     * Holds one palette item view; a rebind of the colour it already shows animates the change,
     * a bind of another colour shows the new one at rest.
     */
    class ItemViewHolder(val view: PaletteItemView) : RecyclerView.ViewHolder(view) {
        private var boundColor: ColorIndex? = null

        fun bind(item: PaletteItem, shapeCounterState: ShapeCounterState) {
            val sameColor = boundColor == item.colorIndex
            boundColor = item.colorIndex
            when {
                item.isCompleted() -> view.setItemCompleted(item, shapeCounterState)
                item.selection == PaletteItemSelection.Unselected -> view.setItemUnselected(item, shapeCounterState)
                else -> view.setItemSelected(item, animate = sameColor, shapeCounterState = shapeCounterState)
            }
        }
    }

    private companion object {
        /**
         * Items are the same colour by index; any change is handed to the same holder (a change
         * payload), so its view animates from what it shows.
         */
        val DIFF = object : DiffUtil.ItemCallback<PaletteItem>() {
            override fun areItemsTheSame(oldItem: PaletteItem, newItem: PaletteItem) = oldItem.colorIndex == newItem.colorIndex
            override fun areContentsTheSame(oldItem: PaletteItem, newItem: PaletteItem) = oldItem == newItem
            override fun getChangePayload(oldItem: PaletteItem, newItem: PaletteItem): Any = newItem
        }
    }
}
