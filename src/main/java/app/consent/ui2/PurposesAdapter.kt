/*
 * Supplies a RecyclerView with a fixed three-row read-more page for the selected vendor and one
 * ConsentCategory: a header, a title row with the vendor name and the category text, and a text
 * row with that category's data processings. buildItems fills the list from the model at
 * construction. getItemViewType maps each item kind to a negative type, onCreateViewHolder turns
 * that type into a holder, and onBindViewHolder casts the item back by the holder's kind. Item ids
 * come from hashing each item's id.
 */
package app.consent.ui2

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.consent.model.ListItem as TVReadMoreRecyclerItem
import app.ui.purposes.viewholder.LegalTextHolder
import app.ui.purposes.viewholder.ReadMoreHeaderHolder
import app.ui.purposes.viewholder.ReadMoreHolder
import java.util.Locale

class PurposesAdapter(
    val model: PurposesViewModel2,
    val legalType: ConsentCategory
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: MutableList<TVReadMoreRecyclerItem> = mutableListOf()

    init {
        buildItems()
        // Stable ids are set here, before any observer is registered, which RecyclerView requires.
        setHasStableIds(true)
    }

    /**
     * Clears and re-adds all three rows; a caller that rebuilds after the list is shown must
     * notify the adapter itself, since nothing here does.
     */
    fun buildItems() {
        items.clear()
        items.add(
                TVReadMoreRecyclerItem.HeaderItem()
        )
        items.add(
                TVReadMoreRecyclerItem.TitleDescriptionItem(
                        model.selectedVendor?.value?.name ?: "",
                        when (legalType) {
                            ConsentCategory.CONSENT -> model.consentText
                            ConsentCategory.LEGINT -> model.legIntText
                            ConsentCategory.ADDITIONAL -> model.additionalDataProcessingText
                            ConsentCategory.REQUIRED -> model.requiredDataProcessingText
                        }.uppercase(Locale.getDefault())
                )
        )
        // Each branch yields null when there is no selected vendor or its list is empty, so the
        // row falls back to "". For example, CONSENT with zero consent processings fails takeIf
        // and shows "".
        items.add(
                TVReadMoreRecyclerItem.TextItem(
                        when (legalType) {
                            ConsentCategory.CONSENT -> model.selectedVendor.value?.let {
                                model.getConsentDataProcessings(it).takeIf { it.isNotEmpty() }?.let {
                                    model.buildPurposesText(it)
                                }
                            }
                            ConsentCategory.LEGINT -> model.selectedVendor.value?.let {
                                model.getRequiredDataProcessings(it).takeIf { it.isNotEmpty() }?.let {
                                    model.buildPurposesText(it)
                                }
                            }
                            ConsentCategory.ADDITIONAL -> model.selectedVendor.value?.let {
                                model.vendorRepository.getVendorFeatures(it).takeIf { it.isNotEmpty() }?.let {
                                    // The vendor features are copied into an ArrayList before they
                                    // are passed to buildPurposesText.
                                    model.buildPurposesText(ArrayList(it))
                                }
                            }
                            ConsentCategory.REQUIRED -> model.selectedVendor.value?.let {
                                model.vendorRepository.getVendorPurposes(it).takeIf { it.isNotEmpty() }?.let {
                                    model.buildPurposesText(ArrayList(it))
                                }
                            }
                        } ?: ""
                )
        )
    }

    override fun getItemCount() = items.size

    override fun getItemId(position: Int): Long {
        // Two items whose ids hash to the same Int would get the same stable id.
        return items[position].id.hashCode().toLong()
    }

    // Each item kind has its own negative view type
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is TVReadMoreRecyclerItem.TitleDescriptionItem -> -1
            is TVReadMoreRecyclerItem.TextItem -> -2
            is TVReadMoreRecyclerItem.HeaderItem -> -3
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
    }

    /**
     * The header holder has nothing to bind, and the casts rely on getItemViewType and
     * onCreateViewHolder pairing each item kind with its holder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is LegalTextHolder -> {
                val item = items[position] as TVReadMoreRecyclerItem.TextItem
                holder.description.text = item.text
            }
            is ReadMoreHolder -> {
                val item = items[position] as TVReadMoreRecyclerItem.TitleDescriptionItem
                holder.title.text = item.title
                holder.description.text = item.description
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only the three types from getItemViewType are valid; any other throws.
        return when (viewType) {
            -1 -> ReadMoreHolder.create(parent)
            -2 -> LegalTextHolder.create(parent)
            -3 -> ReadMoreHeaderHolder.create(parent)
            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }
}
