/*
 * Binds palette colour swatches into a RecyclerView from a list of ColorPaletteItem and reports
 * clicks through the two callbacks given to the constructor. All binding is done in the payload
 * overload of onBindViewHolder. DIFF_CALLBACK matches items by id and returns true as the change
 * payload only when an item goes from not completed to completed. The bind uses that payload to
 * fade the border out, not hide it at once.
 */
package app.gamescene

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.VectorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.init.ViewIds
import app.screens.ViewHideAction
import app.utils.animateAlpha
import app.utils.cancelAnimations
import app.utils.inflateView
import app.utils.paletteColor
import com.garvolor.colorbynumber.oilpainting.R

class ColorPaletteAdapter(
    val onColorSelected: (ColorPaletteItem) -> Unit,
    val onItemSelected: (RecyclerView.ViewHolder) -> Unit,
) : ListAdapter<ColorPaletteItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    init {
        // Stable ids let RecyclerView keep holders tied to items; getItemId supplies them from
        // item.id, so each id must be unique within the list.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long = getItem(position).id.toLong()

    /**
     * RecyclerView calls the payload overload below for every bind, with an empty list on a full
     * bind, so this overload is left empty.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Do nothing
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        holder as PaletteViewHolder
        val model = getItem(position)
        // True only when DiffUtil delivered the payload from getChangePayload for a newly
        // completed item; a false payload or an empty list counts as a full bind.
        val partialBind = payloads.contains(true)

        holder.containerView.setOnClickListener(
            PaletteItemClickListener(
                holder,
                model,
            )
        )

        // The shape drawable is mutated before its colour is set, so recolouring one swatch does
        // not change the shared drawable state that other holders loaded from the same resource.
        val background = if (model.isSelected) {
            R.drawable.shape_pallete_selected_item
        } else {
            R.drawable.shape_pallete_item
        }.let(holder.containerView.context::getDrawable)?.mutate() as GradientDrawable

        // Perceived brightness of the color decides between black and white text
        val medianModifier = 0.299f * Color.red(model.color) +
                0.587f * Color.green(model.color) +
                0.114f * Color.blue(model.color)
        // Brightness is weighted from the raw model.color. For example, yellow (255,255,0) gives
        // about 225.9, which is above 186, so the text is black; red (255,0,0) gives about 76.2,
        // so the text is white.
        val isDarkColor = medianModifier > 186
        val textColor = if (isDarkColor) Color.BLACK else Color.WHITE

        background.setColor(model.color.paletteColor)

        holder.containerView.findViewById<ImageView>(ViewIds.palleteItemShape)
            .setImageDrawable(background)

        holder.containerView.findViewById<TextView>(ViewIds.palleteItemTitle).text =
            model.title
        holder.containerView.findViewById<TextView>(ViewIds.palleteItemTitle)
            .setTextColor(textColor)
        // A completed item swaps its number for the check icon and the hider overlay; isInvisible
        // keeps their space, so the swatch keeps its size.
        holder.containerView.findViewById<TextView>(ViewIds.palleteItemTitle)
            .isInvisible = model.isCompleted

        holder.containerView.findViewById<ImageView>(ViewIds.paletteItemCompleted)
            .isInvisible = !model.isCompleted
        holder.containerView.findViewById<View>(ViewIds.paletteHider)
            .isInvisible = !model.isCompleted

        // The check icon gets the same colour filter as the title, so it uses the same black or
        // white choice against the swatch.
        val drawable =
            holder.containerView.context.getDrawable(R.drawable.ic_completed_black_24dp) as VectorDrawable
        drawable.setColorFilter(textColor, PorterDuff.Mode.SRC_IN)

        holder.containerView.findViewById<ImageView>(ViewIds.paletteItemCompleted)
            .setImageDrawable(drawable.mutate())

        holder.containerView.findViewById<TextView>(ViewIds.palleteItemTitle)
            .setTextAppearance(
                holder.containerView.context,
                if (model.isSelected) {
                    R.style.PaletteSelectedItem
                } else {
                    R.style.Font20_Bold
                }
            )

        // The fade runs only on the partial bind that marks a newly completed item; in every other
        // case the border visibility follows isSelected directly.
        if (model.isCompleted && partialBind) {
            with(holder.itemView) {
                // Animations already running on the item view are cancelled before a new fade
                // starts.
                cancelAnimations()
                val paletteItemBorder =
                    holder.containerView.findViewById<View>(ViewIds.palleteItemBorder)
                // If the border is already hidden, no fade starts.
                if (paletteItemBorder.isVisible) {
                    animateAlpha(paletteItemBorder, 1f, 0f, ViewHideAction(paletteItemBorder))
                }
            }
        } else {
            holder.containerView.findViewById<View>(ViewIds.palleteItemBorder).isInvisible =
                !model.isSelected
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PaletteViewHolder(
            parent.inflateView(R.layout.holder_pallete_color_item)
        )
    }

    inner class PaletteViewHolder(val containerView: View) :
        RecyclerView.ViewHolder(containerView)

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ColorPaletteItem>() {
            override fun areItemsTheSame(
                oldItem: ColorPaletteItem,
                newItem: ColorPaletteItem,
            ): Boolean = oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: ColorPaletteItem,
                newItem: ColorPaletteItem,
            ): Boolean = oldItem == newItem

            // Any other content change gets false here, which the bind treats as a full rebind.
            override fun getChangePayload(
                oldItem: ColorPaletteItem,
                newItem: ColorPaletteItem
            ): Any? {
                return !oldItem.isCompleted && newItem.isCompleted
            }
        }
    }
}
