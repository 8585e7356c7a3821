/*
 * Builds a fixed three-row list for a purpose's legal detail screen: a header row, a title and
 * description row, and a legal text row, all read from TvPurposesModel when populateItems runs.
 * getItemViewType maps each row class to a negative code, and onCreateViewHolder turns those codes
 * back into holders, so the two when blocks must stay in step. Row ids come from hashing each
 * item's id.
 */
package app.consent.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.consent.model.ListItem
import app.ui.purposes.viewholder.LegalTextHolder
import app.ui.purposes.viewholder.ReadMoreHeaderHolder
import app.ui.purposes.viewholder.ReadMoreHolder
import java.util.Locale

internal class PurposesAdapter(val model: TvPurposesModel) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: MutableList<ListItem> = mutableListOf<ListItem>()

    init {
        // populateItems runs before setHasStableIds, so the rows reflect the model's selected item
        // at construction time. A later call rebuilds the list but needs a notify call before the
        // screen redraws.
        this.populateItems()
        this.setHasStableIds(true)
    }

    fun populateItems() {
        // Clearing first means repeated calls rebuild the same three rows instead of appending
        // duplicates.
        items.clear()

        // Purposes header
        items.add(ListItem.HeaderItem())

        // Purpose name and description
        kotlin.run {
            val data = model.selectedItem?.value
            val purposeName = model.getPurposeName(data)
            val purposeDesc = model.textProvider.getTextOrFallback("purpose_legal_description", null)

            // The description label is uppercased with the device default locale, so its casing
            // can differ from one locale to another.
            items.add(
                ListItem.TitleDescriptionItem(
                    title = purposeName,
                    description = purposeDesc.uppercase(Locale.getDefault())
                )
            )

            val purposeItem = model.getSelectedPurposeLegalDescription()

            items.add(ListItem.TextItem(text = purposeItem))
        }
    }

    override fun getItemCount() = items.size

    /**
     * Equal item ids always give equal row ids. Distinct ids can still collide after hashing,
     * because the hash only has 32 bits.
     */
    override fun getItemId(position: Int) = items[position].id.hashCode().toLong()

    /**
     * Get view type based on the wrapped class
     */
    override fun getItemViewType(position: Int) = run {
        // The when has no else and covers the three ListItem subclasses. A new subclass needs a
        // code here and a matching holder in onCreateViewHolder.
        when (items[position]) {
            is ListItem.TitleDescriptionItem -> -1
            is ListItem.TextItem -> -2
            is ListItem.HeaderItem -> -3
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Header rows use ReadMoreHeaderHolder, which matches neither branch, so they get no
        // binding. The casts rely on the holder type matching the item at that position, and that
        // holds while view types map one to one.
        when (holder) {
            is ReadMoreHolder -> {
                items[position].let {
                    (it as ListItem.TitleDescriptionItem).run {
                        holder.title.text = title
                        holder.description.text = description
                    }
                }
            }

            is LegalTextHolder -> {
                items[position].let {
                    (it as ListItem.TextItem).run {
                        holder.description.text = text
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = run {
        // Any code not listed here throws ClassCastException, with the unknown code in its
        // message.
        when (viewType) {
            -1 -> ReadMoreHolder.create(parent)
            -2 -> LegalTextHolder.create(parent)
            -3 -> ReadMoreHeaderHolder.create(parent)
            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }
}
