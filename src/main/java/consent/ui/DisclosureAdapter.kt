/*
 * Feeds a RecyclerView with one row per device storage disclosure held by the view model, reading
 * each disclosure by position through getDisclosure. A row shows the identifier as its title and a
 * description built from the storage type and a humanized maximum age. Binding also attaches a
 * PositionClickListener for that position as the row's click handler. Stable ids come from each
 * disclosure's hashCode.
 */
package consent.ui;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import consent.ui.helpers.DurationFormatter;
import consent.config.model.DeviceStorageDisclosure;
import app.consent.ui2.PurposesViewModel;

internal class DisclosureAdapter(
        private val model: PurposesViewModel,
        @JvmField val listener: DisclosureClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface DisclosureClickListener {
        fun onDisclosureClicked()
    }

    internal inner class DisclosureViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @JvmField val adapter = this@DisclosureAdapter
        val title: TextView = view.findViewById<View>(ResourceIds.disclosure_item_title) as TextView
        val description: TextView = view.findViewById<View>(ResourceIds.disclosure_item_description) as TextView
        val indicator: ImageView = view.findViewById<View>(ResourceIds.disclosure_item_detail_indicator) as ImageView
    }

    init {
        setHasStableIds(true)
    }

    override fun getItemCount(): Int {
        // A null disclosures list counts as empty and gives zero rows.
        return model.disclosures.disclosures?.size ?: 0
    }

    override fun getItemId(position: Int): Long {
        val disclosure: DeviceStorageDisclosure? = model.getDisclosure(position)
        // A missing disclosure at the position yields NO_ID instead of an id.
        return disclosure?.hashCode()?.toLong() ?: RecyclerView.NO_ID
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as DisclosureViewHolder
        val disclosure = model.getDisclosure(position)
        // A null disclosure clears the title, hides the description and removes the click
        // listener, so a recycled row keeps nothing from its last binding.
        if (disclosure == null) {
            holder.title.text = null
            holder.description.visibility = View.GONE
            holder.itemView.setOnClickListener(null)
        } else {
            holder.title.text = disclosure.identifier
            // Description lists the storage type and the maximum age, when known
            val details = ArrayList<String>()
            val type = disclosure.type
            if (type != null && type.isNotEmpty()) {
                details.add(type)
            }
            // Null or non-positive ages add nothing; for example, type "cookie" with maxAgeSeconds
            // 0 gives just "cookie".
            disclosure.maxAgeSeconds?.takeIf { it.toLong() > 0L }?.let { seconds ->
                details.add(DurationFormatter.humanize(model.languagesHelper, seconds.toLong()))
            }
            // joinToString separates entries with ", " by default. With no type and no age the
            // text is empty and the description is hidden.
            val descriptionText = details.joinToString()
            if (descriptionText.isEmpty()) {
                holder.description.visibility = View.GONE
            } else {
                holder.description.text = descriptionText
                holder.description.visibility = View.VISIBLE
            }
            holder.itemView.setOnClickListener(PositionClickListener(holder, model, position))
        }
        holder.indicator.resources.getDrawable(
                DrawableResources.ic_right
        ).setColorFilter(model.themeColor, PorterDuff.Mode.SRC_IN)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
                LayoutIds.item_device_storage_disclosure, parent, false
        )
        return DisclosureViewHolder(view)
    }
}
