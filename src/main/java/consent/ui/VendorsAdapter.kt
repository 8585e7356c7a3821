/*
 * Builds the rows of a TV vendor detail list once, in the constructor, from the model's selected
 * vendor, and renders each row kind with its own view holder. The init block adds rows in a fixed
 * order: title and description, optional link rows, a divider, a settings header, then optional
 * consent, legitimate-interest and data-processing rows. getItemViewType maps each row class to a
 * negative code, and onCreateViewHolder turns that code back into a holder. onBindViewHolder
 * switches on the holder class and reads consent and leg-int states from the model at bind time.
 * The attached RecyclerView is stored so that the listener given to switch rows can smooth-scroll
 * it.
 */
package consent.ui

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.consent.model.CheckboxItem
import app.consent.model.ListItem2 as TVRecyclerItem
import app.consent.ui2.VendorActionListener
import app.consent.ui2.PurposesViewModel2
import consent.ui.helpers.stripAnchorTags
import com.garvolor.colorbynumber.oilpainting.R
import app.ui.purposes.viewholder.PurposeSectionTitleHolder
import app.ui.purposes.viewholder.SpacerHolder

class TvVendorDetailAdapter(private val model: PurposesViewModel2) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set in onAttachedToRecyclerView; while it is null, scroll requests from focusListener do
     * nothing.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * Filled only in init and not changed afterwards, so each row keeps the same position for the
     * adapter's life.
     */
    private var items = mutableListOf<TVRecyclerItem>()

    /**
     * Passed to the key listeners of the consent and leg-int rows when they are bound; a row bound
     * while this is null gets null.
     */
    @JvmField
    var focusHelper: VendorActionListener? = null

    private val focusListener: ItemActionListener = object : ItemActionListener {
        // p is the adapter position to scroll to.
        override fun onItemAction(view: View, p: Int) {
            recyclerView?.smoothScrollToPosition(p)
        }
    }

    init {
        // With no selected vendor nothing is added, and getItemCount returns 0.
        model.selectedVendor.value?.let { vendor ->
            items.clear()

            items.add(
                TVRecyclerItem.TitleDescriptionItem(
                    vendor.name,
                    stripAnchorTags(Html.fromHtml(model.getVendorDisclaimer(vendor)).toString())
                )
            )

            // Add the Privacy Policy row only is policy url is present
            if (!vendor.policyUrl.isNullOrBlank()) {

                items.add(
                    TVRecyclerItem.TitleArrowItem(
                        model.languagesHelper.getTextOrFallback(
                            "vendor_privacy_policy_button_title",
                            hashMapOf("{vendorName}" to vendor.name)
                        ),
                        OpenQrCodeAction(this)
                    )
                )
            }

            // Add the Iab transparency row only if the vendor is enabled
            if (vendor.isEnabled) {
                items.add(
                    TVRecyclerItem.TitleArrowItem(
                        model.languagesHelper.getTextOrFallback("vendor_iab_transparency_button_title", null),
                        OpenSliderFragmentAction(this)
                    )
                )
            }

            // The divider and the settings header are added for every vendor, even when no
            // settings rows follow them.
            items.add(
                TVRecyclerItem.DividerItem()
            )

            items.add(
                TVRecyclerItem.SectionItem2(model.languagesHelper.getTextOrFallback("settings", null).uppercase())
            )

            // Both state rows are built with false, but that flag is not used for display:
            // onBindViewHolder reads the checked state from the model.
            if (model.hasConsentDataProcessing(vendor)) {
                items.add(
                    TVRecyclerItem.SwitchItem(
                        CheckboxItem(false, model.getConsentText(), model.languagesHelper.getTextOrFallback("consent_off", null))
                    )
                )
            }

            if (model.hasLegIntDataProcessing(vendor)) {
                items.add(
                    TVRecyclerItem.CheckboxItem(
                        CheckboxItem(
                            false,
                            model.getLegIntText(),
                            model.optOutStatusText
                        )
                    )
                )
            }

            // Storage disclosures add the additional data-processing link, and a non-empty leg-int
            // purpose list adds the required data-processing link.
            if (model.hasStorageDisclosures(vendor)) {
                items.add(
                    TVRecyclerItem.TitleArrowItem(
                        model.additionalDataProcessingText,
                        VendorDataFragmentLauncher(this)
                    )
                )
            }
            if (vendor.getLegIntPurposes().isNotEmpty()) {
                items.add(
                    TVRecyclerItem.TitleArrowItem(
                        model.requiredDataProcessingText,
                        VendorDetailFragmentLauncher(this)
                    )
                )
            }
        }

        // Must be called before the adapter gets observers, which is why it sits in init; the ids
        // come from getItemId.
        setHasStableIds(true)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        val item = items[position]

        // The Int hash of the item's uuid, widened to Long, so the id depends only on the item and
        // not on its position.
        return item.uuid.hashCode().toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // These codes must match the branches of onCreateViewHolder; any other row class maps to
        // 0, which onCreateViewHolder rejects by throwing.
        return when (items[position]) {
            is TVRecyclerItem.TitleDescriptionItem -> {
                -7
            }
            is TVRecyclerItem.TitleArrowItem -> {
                -8
            }
            is TVRecyclerItem.SectionItem2 -> {
                -4
            }
            is TVRecyclerItem.CheckboxItem -> {
                -9
            }
            is TVRecyclerItem.SwitchItem -> {
                -11
            }
            is TVRecyclerItem.DividerItem -> {
                -10
            }
            else -> 0
        }
    }
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Dispatch is on the holder class, and each branch casts the item at this position to the
        // row type that created that holder, which holds only while codes, holders and row classes
        // pair up one to one.
        when (holder) {
            is ItemViewHolder2 -> {
                // case vendor description
                with(items[position] as TVRecyclerItem.TitleDescriptionItem) {
                    holder.titleView.text = this.title
                    holder.descriptionView.text = this.description
                }
            }
            is RootHolder -> {
                // case link

                with(items[position] as TVRecyclerItem.TitleArrowItem) {
                    holder.title.text = this.title
                    // The row's callback is wrapped in a key listener on the row root, not a click
                    // listener.
                    holder.rootView.setOnKeyListener(KeyInvokeListener(this.callback))
                }
            }
            is PurposeSectionTitleHolder -> {
                // case section title

                with(items[position] as TVRecyclerItem.SectionItem2) {
                    holder.setTitle(this.sectionTitle)
                }
            }
            is FocusableRootView2 -> {
                // case consent

                with(model) {
                    holder.title.text = getConsentText()
                    // The state comes from consentStates rather than the item: the value 2 shows
                    // the switch on, and any other value, including null, shows it off. With 2,
                    // the status below reads consent_on.
                    holder.switchView.isChecked = consentStates.value == 2
                    holder.switchView.f(SwitchChangeListener(holder, model))
                    // Set after isChecked so that the label matches the switch.
                    holder.status.text =
                        if (holder.switchView.isChecked) model.languagesHelper.getTextOrFallback("consent_on", null)
                        else model.languagesHelper.getTextOrFallback("consent_off", null)

                    holder.rootView.setOnKeyListener(FragmentKeyListener(focusHelper))
                }
            }
            is ItemViewHolder -> {
                // case leg int

                with(model) {

                    // The rule is reversed from the switch: a state of 2 unchecks the box and any
                    // other value checks it. A null state leaves the recycled holder's previous
                    // checked value unchanged.
                    legIntStates.value?.let {
                        holder.checkBox.isChecked = (it != 2)
                    }
                    holder.checkBox.setOnClickListener(
                        CheckboxToggleListener(
                            holder,
                            model
                        )
                    )
                    holder.title.text = getLegIntText()
                    // Follows the box as just set: optInStatusText when checked, optOutStatusText
                    // otherwise.
                    holder.status.text =
                        if (holder.checkBox.isChecked) optInStatusText
                        else optOutStatusText

                    holder.detailButton.setOnKeyListener(OpenVendorDataKeyListener(focusHelper))
                }
            }
            is SpacerHolder -> {
                // case divider
            }
        }
    }

    /**
     * Each negative code from getItemViewType picks a layout and a holder; switch rows also get
     * focusListener so they can ask the list to scroll.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            -7 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_tv_vendor_detail_title_description, parent, false)
                ItemViewHolder2(view)
            }
            -8 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_tv_title_arrow, parent, false)
                RootHolder(view)
            }
            -4 -> {
                PurposeSectionTitleHolder.create(parent)
            }
            -10 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_tv_divider, parent, false)
                SpacerHolder(view)
            }
            -11 -> {
                FocusableRootView2(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_tv_purpose, parent, false), focusListener
                )
            }
            -9 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_tv_checkbox, parent, false)
                ItemViewHolder(view)
            }
            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }
}
