/*
 * Builds and shows a TV list of vendor consent choices in a RecyclerView. The list opens with a
 * header block of a title, optional policy text, a bulk-action toggle and two section labels, then
 * has one row per vendor and spacer rows at both ends. buildItems fills the shared items list,
 * getItemViewType maps each entry to a negative view type, and onCreateViewHolder and
 * onBindViewHolder turn those types back into holders and fill them from the model's selection
 * state. Focus, switch and key events from the rows reach selectionListener. updateBulkSelection
 * and notifyVendorChanged redraw single rows after the selection state changes elsewhere.
 */
package consent.ui

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import consent.ui.helpers.stripAnchorTags
import app.consent.ui.ChangeListener
import app.consent.model.BulkItem
import app.consent.model.ListItem2
import app.ui.purposes.viewholder.BigSpaceHolder
import app.ui.purposes.viewholder.PurposeSectionTitleHolder
import app.ui.purposes.viewholder.PurposeTextHolder
import app.ui.purposes.viewholder.PurposeTitleHolder
import app.ui.purposes.viewholder.SmallSpaceHolder
import app.consent.ui2.PurposesViewModel2
import java.util.Locale

internal class TvVendorAdapter(
    val model: PurposesViewModel2,
    context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read when a row is bound and passed into that row's switch and key listeners, so a listener
     * set later only reaches rows bound after that.
     */
    var selectionListener: ChangeListener<Vendor>? = null
    var items = mutableListOf<ListItem2>()
    var recyclerView: RecyclerView? = null
    /**
     * -1 means no row has been focused yet, and no bound position can match it.
     */
    private var focusedPosition: Int = -1
    private val focusListener = object : ItemActionListener {
        override fun onItemAction(view: View, position: Int) {
            // The scroll is posted to the main thread to run 100 ms later, while the listener call
            // and focusedPosition below take effect at once.
            Handler(Looper.getMainLooper()).postDelayed({
                recyclerView?.smoothScrollToPosition(position)
            }, 100L)
            selectionListener?.onStateChanged(position)
            // Kept so that onBindViewHolder asks this row for focus again when it is rebound, for
            // example after notifyItemChanged.
            focusedPosition = position
        }
    }

    init {
        buildItems(model.vendors)
        // Ids come from each item's uuid hash, which lets RecyclerView match rows across changes.
        setHasStableIds(true)
    }

    /**
     * Order is top spacer, title, optional policy text, section label, bulk toggle, section label,
     * vendors, bottom spacer. With three vendors and non-blank text that gives 10 items, with the
     * vendors at 6 to 8. The list is rewritten in place and no change notification is sent from
     * here.
     */
    fun buildItems(vendors: List<Vendor>) {
        with(items) {
            clear()
            add(ListItem2.TopSpaceFillerItem())
            with(model) {
                val prefContent = configRepository.config.preferences.content
                val ourPartners = languagesHelper.resolveText(prefContent.viewOurPartners, "our_partners_title")

                add(ListItem2.TitleItem(ourPartners))
                // Anchor tags are stripped first. A blank result adds no text row, which moves
                // every later index down by one.
                val body =  stripAnchorTags(policyText.toString())
                if (body.isNotBlank()) {
                    add(ListItem2.TextItem(body))
                }

                // Section labels are upper-cased with the device's default locale.
                val bulkActionTitle =
                    languagesHelper.getTextOrFallback("bulk_action_section_title_on_vendors", null).uppercase(Locale.getDefault())
                add(ListItem2.SectionItem2(bulkActionTitle))
                val bulkTitle =
                    languagesHelper.resolveText(prefContent.bulkActionOnVendors, "bulk_action_on_vendors")
                // The bulk toggle always starts unchecked. Only updateBulkSelection changes it
                // afterwards.
                add(
                    ListItem2.BulkItem(
                        BulkItem(
                            false,
                            bulkTitle,
                            purposesOffText
                        )
                    )
                )

                val pTitle = languagesHelper.getTextOrFallback("our_partners_title", null).uppercase(Locale.getDefault())
                add(ListItem2.SectionItem2(pTitle))
            }

            addAll(vendors.map {
                ListItem2.VendorItem(it)
            })
            add(ListItem2.BottomSpaceFillerItem())
        }
    }

    /**
     * Finds the single bulk row that buildItems adds, and first() throws if there is none. The row
     * is only redrawn when the state really changes, so passing the current value does nothing.
     */
    fun updateBulkSelection(checked: Boolean) {
        with(items.filterIsInstance<ListItem2.BulkItem>().first()) {
            if (this.bulkItem.isChecked != checked) {
                this.bulkItem.isChecked = checked
                val index = items.indexOf(this)
                if (index >= 0) {
                    notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * The vendor must match a VendorItem by id, or first throws NoSuchElementException. The vendor
     * is sent to notifyItemChanged as the payload.
     */
    fun notifyVendorChanged(vendor: Vendor?) {
        with(items.filterIsInstance<ListItem2.VendorItem>().first { it.vendorId == vendor?.id }) {
            val index = items.indexOf(this)
            if (index >= 0) {
                notifyItemChanged(index, vendor)
            }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemId(position: Int): Long {
        return items[position].uuid.hashCode().toLong()
    }

    // View types are the negative ids that onCreateViewHolder maps to holders
    override fun getItemViewType(position: Int): Int {
        // Any other ListItem2 subtype maps to 0, which onCreateViewHolder rejects by throwing.
        return when (items[position]) {
            is ListItem2.SectionItem2 -> -4
            is ListItem2.TitleItem -> -3
            is ListItem2.TextItem -> -5
            is ListItem2.BulkItem -> -2
            is ListItem2.VendorItem -> -6
            is ListItem2.TopSpaceFillerItem -> -13
            is ListItem2.BottomSpaceFillerItem -> -12
            else -> 0
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FocusableRootView2) {
            // FocusableRootView2 is created only for view type -6, which only VendorItem produces,
            // so this cast holds. The same pairing backs the casts in the branches below.
            val vendor = (items[position] as ListItem2.VendorItem).vendor
            // A vendor shows as on when it has consent or needs none, and also has no required
            // legitimate-interest processing or is not in requiredVendors. For example, a vendor
            // in consentVendors and not in requiredVendors is on. A vendor with consent processing
            // that is not in consentVendors is off.
            val isChecked = with(model) {
                (vendor in selectionState.consentVendors || !hasConsentDataProcessing(vendor)) &&
                        (vendor !in selectionState.requiredVendors || !hasLegIntDataProcessing(vendor))
            }

            // Rows at other positions are not cleared here, so a holder that is recycled keeps
            // whatever focus flag it had.
            if (position == focusedPosition) {
                holder.rootView.requestFocus()
                holder.focused = true
            }
            holder.title.text = vendor.name
            holder.switchView.g()

            with(model) {
                // A vendor with no data processings keeps the switch's space (INVISIBLE) but drops
                // the status line (GONE), and its switch state is left untouched.
                if (!hasDataProcessings(vendor)) {
                    holder.switchView.visibility = View.INVISIBLE
                    holder.status.visibility = View.GONE
                } else {
                    holder.status.visibility = View.VISIBLE
                    holder.switchView.visibility = View.VISIBLE
                    holder.switchView.isChecked = isChecked
                    // Here `this` is the model, because the call sits inside with(model).
                    holder.switchView.f(
                        PurposeSwitchListener5(selectionListener, vendor, this))
                }

                // The status reads the switch state that was just set, so the label matches the
                // switch.
                holder.status.text = if (holder.switchView.isChecked) {
                    languagesHelper.getTextOrFallback("consent_on", null)
                } else {
                    languagesHelper.getTextOrFallback("consent_off", null)
                }
            }
            // The key listener is replaced on every bind so that it always refers to the vendor
            // now in this row.
            holder.rootView.setOnKeyListener(PurposeKeyListener(holder, selectionListener, model, vendor))
        } else if (holder is ItemHolder) {
            val item = items[position] as ListItem2.BulkItem
            with(item.bulkItem) {
                holder.title.text = this.title
                holder.switchView.isChecked = this.isChecked
                // The bulk row uses the model's purpose on and off texts, not the consent_on and
                // consent_off keys used for vendor rows.
                holder.status.text = if (holder.switchView.isChecked) {
                    model.purposesOnText
                } else {
                    model.purposesOffText
                }
                holder.switchView.g()
                holder.switchView.f(
                    PurposeSwitchListener4(selectionListener, this)
                )
                holder.rootView.setOnKeyListener(LeftKeyListener(selectionListener))
                // The toggle colours are resolved again through ContextCompat on every bind.
                holder.switchView.run {
                    setSwitchToggleCheckedColor(
                        ContextCompat.getColor(
                            context, ColorResources.didomi_tv_neutrals
                        )
                    )
                    setSwitchToggleNotCheckedColor(
                        ContextCompat.getColor(
                            context, ColorResources.didomi_tv_neutrals
                        )
                    )
                    setSwitchBkgNotCheckedColor(
                        ContextCompat.getColor(
                            context, ColorResources.didomi_tv_background_c
                        )
                    )
                    setSwitchBkgCheckedColor(
                        ContextCompat.getColor(
                            context, ColorResources.didomi_tv_primary_brand
                        )
                    )
                }
            }
        } else if (holder is PurposeTextHolder) {
            val item = items[position] as ListItem2.TextItem
            holder.message.text = item.text
        } else if (holder is PurposeTitleHolder) {
            val item = items[position] as ListItem2.TitleItem
            holder.title.text = item.title
        } else if (holder is PurposeSectionTitleHolder) {
            val item = items[position] as ListItem2.SectionItem2
            holder.setTitle(item.sectionTitle)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each view type here must match a value from getItemViewType, because the casts in
        // onBindViewHolder rely on that pairing.
        return when (viewType) {
            -2 -> ItemHolder(LayoutInflater.from(parent.context).inflate(
                LayoutIds.item_tv_bulk_purpose, parent, false))
            -4 -> PurposeSectionTitleHolder.create(parent)
            -5 -> PurposeTextHolder.create(parent)
            -3 -> PurposeTitleHolder.create(parent)
            -6 -> FocusableRootView2(LayoutInflater.from(parent.context).inflate(
                LayoutIds.item_tv_purpose, parent, false), focusListener)
            -12 -> BigSpaceHolder.create(parent)
            -13 -> SmallSpaceHolder.create(parent)
            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }

}
