/*
 * Builds and shows a TV list of consent purposes: a header, a bulk toggle, one switch row per
 * purpose and, when there are consented vendors, a section of additional data processing rows. The
 * list lives in `items`, which `buildItems` fills from the model. `getItemViewType` maps each item
 * class to a negative code, `onCreateViewHolder` turns that code into a holder class, and
 * `onBindViewHolder` casts the item back by holder class, so these three must stay in step. Focus
 * is restored by pairing `model.lastSelectedIndex` with `focusRequested`, and the key and switch
 * listeners report changes back through the model.
 */
package consent.ui

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.consent.model.BulkItem as BulkAction
import app.consent.model.ListItem2
import app.consent.model.ListItem2.AdditionalArrowItem
import app.consent.model.ListItem2.AdditionalDividerItem
import app.consent.model.ListItem2.AdditionalTextItem
import app.consent.model.ListItem2.BottomSpaceFillerItem
import app.consent.model.ListItem2.BulkItem
import app.consent.model.ListItem2.PurposeItem
import app.consent.model.ListItem2.SectionItem2
import app.consent.model.ListItem2.TextItem
import app.consent.model.ListItem2.TitleItem
import app.consent.model.ListItem2.TopSpaceFillerItem
import app.consent.ui.ChangeListener
import app.consent.ui.TvPurposesModel
import consent.ui.helpers.stripAnchorTags
import consent.ui.ColorResources as ThemeColors
import app.ui.purposes.viewholder.BigSpaceHolder
import app.ui.purposes.viewholder.PlaceholderHolder
import app.ui.purposes.viewholder.PurposeSectionTitleHolder
import app.ui.purposes.viewholder.PurposeTextHolder
import app.ui.purposes.viewholder.PurposeTitleHolder
import app.ui.purposes.viewholder.PurposesMessageHolder
import app.ui.purposes.viewholder.SmallSpaceHolder
import consent.config.model.TypedItem
import java.util.Locale

/**
 * Builds the item list from the model's sorted purposes once, at construction. `setHasStableIds`
 * is turned on there, before the adapter is attached.
 */
internal class PurposeListAdapter(private val model: TvPurposesModel, val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives the adapter position of a focused row, as well as the switch and key listeners of
     * purpose and bulk rows. Left null, those events go nowhere.
     */
    var purposeSelectedListener: ChangeListener<Purpose>? = null
    /**
     * Handed only to the key listener of additional data processing rows.
     */
    var dataProcessingSelectedListener: ChangeListener<TypedItem>? = null
    /**
     * Set in `onAttachedToRecyclerView`. While it is null, the delayed scroll in `focusListener`
     * does nothing.
     */
    var recyclerView: RecyclerView? = null
    /**
     * Focus is restored only when this is true and the bound position equals
     * `model.lastSelectedIndex`.
     */
    var focusRequested: Boolean = false
    val items: MutableList<ListItem2> = mutableListOf()
    /**
     * Shared by purpose rows and additional data processing rows through `onCreateViewHolder`. It
     * records the position as the model's last selected index, which later binds use to restore
     * focus.
     */
    private val focusListener: ItemActionListener = object : ItemActionListener {
        override fun onItemAction(view: View, position: Int) {
            // The smooth scroll runs on the main looper 100 ms later. By then the recycler view
            // may have been detached, hence the null-safe call.
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    recyclerView?.smoothScrollToPosition(position)
                },
                100
            )
            purposeSelectedListener?.onStateChanged(position)
            model.lastSelectedIndex = position
        }
    }

    init {
        model.getSortedPurposes(context).also {
            buildItems(it)
        }
        setHasStableIds(true)
    }

    /**
     * Replaces the whole list and sends no change notification itself. For a call with 3 purposes,
     * a non-blank preferences text and no consented vendors, the order is: top filler, title,
     * text, section title, bulk row, section title, 3 purposes, bottom filler, which is 10 items
     * with the first purpose at position 6.
     */
    fun buildItems(purposes: List<Purpose>) {
        // Clearing first lets a second call rebuild the list rather than append to it.
        items.clear()
        items.add(TopSpaceFillerItem())

        items.add(TitleItem(model.getViewAllPurposesLabel()))
        // The HTML is parsed to plain text, then `stripAnchorTags` runs on that text. A blank
        // result adds no text row, which moves every later position back by one.
        val title = stripAnchorTags(Html.fromHtml(model.preferencesText).toString())
        if (title.isNotBlank()) {
            items.add(TextItem(title))
        }

        // The fallback argument is null, and the heading is uppercased in the device's default
        // locale.
        model.textProvider.getTextOrFallback("bulk_action_section_title_on_purposes", null).uppercase(Locale.getDefault())
            .also { items.add(SectionItem2(it)) }

        val bulkItem = BulkAction(
            false,
            model.textProvider.resolveText(
                model.config.config.preferences.content.bulkActionOnPurposes,
                "bulk_action_on_purposes"
            ),
            model.textProvider.getTextOrFallback("purposes_off", null)
        )
        // Exactly one bulk row is added on every build, which is what `single()` in
        // `updateBulkToggle` depends on.
        items.add(BulkItem(bulkItem))

        model.textProvider.getTextOrFallback("section_title_on_purposes", null).uppercase(Locale.getDefault())
            .also { items.add(SectionItem2(it)) }

        items.addAll(purposes.map { PurposeItem(it) })

        // The divider, explanatory text, heading and arrow rows appear only when the model reports
        // consented vendors.
        if (model.hasConsentedVendors()) {
            items.add(AdditionalDividerItem())

            model.textProvider.lookupResourceText(
                "list_of_additional_data_processing_on_purposes",
                model.textProvider.languageCode, null
            ).also { items.add(AdditionalTextItem(it)) }

            model.textProvider.lookupResourceText(
                "additional_data_processing",
                model.textProvider.languageCode, null
            ).uppercase(Locale.getDefault()).also { items.add(SectionItem2(it)) }

            val dataProcessingTranslations = model.getDataProcessingTranslations()
            // A data processing without a translation is left out of the list
            items.addAll(model.getDataProcessingList().mapNotNull {
                // The return leaves only the lambda, so the other arrow items and the bottom
                // filler are still added.
                AdditionalArrowItem(dataProcessingTranslations[it] ?: return@mapNotNull null, it)
            })
        }

        // Always the last item, whatever branches ran above.
        items.add(BottomSpaceFillerItem())
    }

    /**
     * Changes the bulk row only when its state differs, and redraws only that row. Calling with
     * true while it is already true changes nothing and sends no notification.
     */
    fun updateBulkToggle(isChecked: Boolean) {
        // `single()` throws unless the list holds exactly one bulk item, so this must not run
        // before `buildItems`.
        items.filterIsInstance<BulkItem>().single().also {
            with(it.bulkItem) {
                if (this.isChecked != isChecked) {
                    this.isChecked = isChecked
                    items.indexOf(it).takeIf { it >= 0 }?.also {
                        notifyItemChanged(it)
                    }
                }
            }
        }
    }

    /**
     * Finds the purpose row whose label equals the purpose id and redraws it, passing the purpose
     * as payload. Only the two-argument `onBindViewHolder` is overridden, so the row is fully
     * rebound. `first` throws if no purpose row matches; a null purpose matches only a row whose
     * label is null.
     */
    fun notifyPurposeChanged(purpose: Purpose?) {
        items.filterIsInstance<PurposeItem>().first { it.label == purpose?.id }.also {
            items.indexOf(it).takeIf { it >= 0 }?.also {
                notifyItemChanged(it, purpose)
            }
        }
    }

    override fun getItemCount() = items.size

    /**
     * The id comes from the hash of the item's uuid. With stable ids turned on, an item keeps its
     * views only while its uuid stays the same.
     */
    override fun getItemId(position: Int): Long =
        items[position].uuid.hashCode().toLong()

    /**
     * Codes must match the branches of `onCreateViewHolder`. Any other item class maps to 0, which
     * that method rejects by throwing.
     */
    override fun getItemViewType(position: Int) = when (items[position]) {
        is PurposeItem -> -1
        is BulkItem -> -2
        is TextItem -> -5
        is AdditionalTextItem -> -15
        is TitleItem -> -3
        is SectionItem2 -> -4
        is AdditionalDividerItem -> -14
        is AdditionalArrowItem -> -16
        is BottomSpaceFillerItem -> -12
        is TopSpaceFillerItem -> -13
        else -> 0
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    /**
     * Each branch casts `items[position]` to the item class that was mapped to the holder's view
     * type. A mismatch between the two mappings fails here with a cast exception. Spacer and
     * divider holders have no branch, so nothing is bound to them.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is FocusableRootView2 -> {
                val purpose = (items[position] as PurposeItem).purpose
                // Under TCF v2, a purpose that is not consentable shows as on even when it is not
                // in enabledPurposes.
                val status = if (model.config.isTcfV2Enabled) {
                    // For example, under TCF v2 a purpose that is not in `enabledPurposes` but is
                    // not consentable still shows as on.
                    model.enabledPurposes.contains(purpose) || !model.isConsentablePurpose(purpose)
                } else {
                    model.enabledPurposes.contains(purpose)
                }
                // Only the row at the last selected index takes focus, and only while
                // `focusRequested` is set.
                val hasFocus =
                    position == model.lastSelectedIndex &&
                        focusRequested
                with(holder) {
                    title.text = model.textProvider.translate(purpose.name)
                    with(switchView) {
                        isChecked = status
                        g()
                        f(
                            ConsentSwitchListener(
                                purposeSelectedListener,
                                model,
                                purpose
                            )
                        )
                        // Selected purposes get the essential label and neutral greys for both
                        // switch states. The switch is then forced on, whatever `status` computed.
                        if (purpose.selected) {
                            holder.status.text =
                                model.textProvider.lookupResourceText(
                                    "essential_purpose_label",
                                    model.textProvider.languageCode, null
                                )
                            val mainColor =
                                ThemeColors.didomi_tv_neutrals_25
                            val secondaryColor =
                                ThemeColors.didomi_tv_neutrals_50

                            setSwitchToggleCheckedColor(
                                ContextCompat.getColor(this.context, mainColor)
                            )
                            setSwitchToggleNotCheckedColor(
                                ContextCompat.getColor(this.context, mainColor)
                            )
                            setSwitchBkgNotCheckedColor(
                                ContextCompat.getColor(this.context, secondaryColor)
                            )
                            setSwitchBkgCheckedColor(
                                ContextCompat.getColor(
                                    this.context,
                                    secondaryColor
                                )
                            )
                            isChecked = true
                        } else {
                            // `isChecked` was just set from `status`, so the label follows the
                            // computed state.
                            holder.status.text = if (isChecked) {
                                model.getConsentOnLabel()
                            } else {
                                model.getConsentOffLabel()
                            }
                            val mainColor =
                                ThemeColors.didomi_tv_neutrals
                            setSwitchToggleCheckedColor(
                                ContextCompat.getColor(this.context, mainColor)
                            )
                            setSwitchToggleNotCheckedColor(
                                ContextCompat.getColor(this.context, mainColor)
                            )
                            setSwitchBkgNotCheckedColor(
                                ContextCompat.getColor(
                                    this.context,
                                    ThemeColors.didomi_tv_background_c
                                )
                            )
                            setSwitchBkgCheckedColor(
                                ContextCompat.getColor(
                                    this.context,
                                    ThemeColors.didomi_tv_primary_brand
                                )
                            )
                        }
                    }
                    rootView.setOnKeyListener(
                        PurposeKeyListener2(
                            holder,
                            purposeSelectedListener,
                            model,
                            purpose
                        )
                    )
                    // Taking focus here lets a rebuilt or rebound list put focus back on the row
                    // the user last selected.
                    if (hasFocus) {
                        rootView.requestFocus()
                        focused = true
                    }
                }
            }

            is ItemHolder -> {
                // The bulk row's label is read from `isChecked`, which was set on the line before
                // it, so label and switch agree.
                val bulkItem = (items[position] as BulkItem).bulkItem
                holder.title.text = bulkItem.title
                with(holder.switchView) {
                    isChecked = bulkItem.isChecked
                    holder.status.text = if (isChecked) {
                        model.textProvider.getTextOrFallback("purposes_on", null)
                    } else {
                        model.textProvider.getTextOrFallback("purposes_off", null)
                    }
                    g()
                    f(
                        VendorSwitchListener(
                            purposeSelectedListener,
                            bulkItem
                        )
                    )
                    // This row uses a different key listener from purpose rows and is given no
                    // model or purpose.
                    holder.rootView.setOnKeyListener(LeftKeyListener2(purposeSelectedListener))
                    val mainColor =
                        ThemeColors.didomi_tv_neutrals
                    setSwitchToggleCheckedColor(ContextCompat.getColor(this.context, mainColor))
                    setSwitchToggleNotCheckedColor(ContextCompat.getColor(this.context, mainColor))
                    setSwitchBkgNotCheckedColor(
                        ContextCompat.getColor(
                            this.context,
                            ThemeColors.didomi_tv_background_c
                        )
                    )
                    setSwitchBkgCheckedColor(
                        ContextCompat.getColor(
                            this.context,
                            ThemeColors.didomi_tv_primary_brand
                        )
                    )
                }
            }
            is PurposeTextHolder -> {
                holder.message.text = (items[position] as TextItem).text
            }
            is PurposesMessageHolder -> {
                holder.message.text = (items[position] as AdditionalTextItem).text
            }
            is FocusRootState -> {
                // The arrow row carries its data processing entry, which its key listener passes
                // to `dataProcessingSelectedListener`.
                val arrowItem = items[position] as AdditionalArrowItem
                // Uses the same focus rule as purpose rows: a match with the last selected index
                // plus `focusRequested`.
                val hasFocus =
                    position == model.lastSelectedIndex &&
                        focusRequested
                holder.title.text = arrowItem.title
                holder.focusedView.setOnKeyListener(
                    FocusKeyListener(
                        holder,
                        dataProcessingSelectedListener,
                        arrowItem.dataProcessing
                    )
                )
                if (hasFocus) {
                    holder.focusedView.requestFocus()
                    holder.focusRequested = true
                }
            }
            is PurposeTitleHolder -> {
                val item = items[position] as TitleItem
                holder.title.text = item.title
            }
            is PurposeSectionTitleHolder -> {
                (items[position] as SectionItem2).sectionTitle.also {
                    holder.setTitle(it)
                }
            }
        }
    }

    /**
     * Layouts are inflated with attach set to false, so the recycler view adds each row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when {
            viewType == -1 -> {
                FocusableRootView2(
                    LayoutInflater.from(parent.context)
                        .inflate(LayoutIds.item_tv_purpose, parent, false),
                    focusListener
                )
            }

            viewType == -2 -> {
                ItemHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(LayoutIds.item_tv_bulk_purpose, parent, false)
                )
            }

            viewType == -5 -> {
                PurposeTextHolder.create(parent)
            }

            viewType == -15 -> {
                PurposesMessageHolder(
                    LayoutInflater.from(parent.context).inflate(
                        LayoutIds.item_tv_additional_purposes_text,
                        parent,
                        false
                    )
                )
            }

            viewType == -3 -> {
                PurposeTitleHolder.create(parent)
            }

            viewType == -4 -> {
                PurposeSectionTitleHolder.create(parent)
            }

            viewType == -14 -> {
                PlaceholderHolder(
                    LayoutInflater.from(parent.context).inflate(
                        LayoutIds.item_tv_additional_divider,
                        parent,
                        false
                    )
                )
            }

            viewType == -16 -> {
                // This holder receives the same `focusListener` as purpose rows, so these rows
                // feed `model.lastSelectedIndex` in the same way.
                FocusRootState(
                    LayoutInflater.from(parent.context)
                        .inflate(LayoutIds.item_tv_title_arrow, parent, false),
                    focusListener
                )
            }

            viewType == -12 -> {
                BigSpaceHolder.create(parent)
            }

            viewType == -13 -> {
                SmallSpaceHolder.create(parent)
            }

            else -> {
                // Reached for code 0 or any code not listed above, such as an item class that
                // `getItemViewType` does not know.
                throw ClassCastException("Unknown viewType $viewType")
            }
        }
}
