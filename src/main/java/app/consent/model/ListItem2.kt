package app.consent.model

import consent.config.model.TypedItem
import consent.ui.Purpose
import consent.ui.Vendor
import java.util.UUID

/**
 * The rows of the consent SDK's TV lists (the purposes dialog, the vendors list and a vendor's
 * detail): fillers, title, text, section headers, the bulk toggle, one row per purpose or vendor,
 * the additional data processing block, and the detail's rows (name and disclaimer, links that
 * open a pane, divider, consent switch and legitimate-interest checkbox). Each row keeps a random [uuid], which the adapters use as its stable id.
 */
sealed class ListItem2 {
    val uuid: String = UUID.randomUUID().toString()

    class TopSpaceFillerItem : ListItem2()

    class BottomSpaceFillerItem : ListItem2()

    class TitleItem(val title: String) : ListItem2()

    class TextItem(val text: String) : ListItem2()

    class SectionItem2(val sectionTitle: String) : ListItem2()

    /** The bulk toggle row; its checked state lives in [bulkItem]. */
    class BulkItem(val bulkItem: app.consent.model.BulkItem) : ListItem2()

    /** One purpose row; [label] is the purpose's id, by which a changed purpose finds its row. */
    class PurposeItem(val purpose: Purpose) : ListItem2() {
        val label: String? = purpose.id
    }

    /** One vendor row; [vendorId] is the vendor's id, by which a changed vendor finds its row. */
    class VendorItem(val vendor: Vendor) : ListItem2() {
        val vendorId: String? = vendor.id
    }

    class AdditionalDividerItem : ListItem2()

    class AdditionalTextItem(val text: String) : ListItem2()

    /** An additional data processing row, showing its translated [title]. */
    class AdditionalArrowItem(val title: String, val dataProcessing: TypedItem) : ListItem2()

    /** A vendor detail's head: the vendor's name and its disclaimer. */
    class TitleDescriptionItem(val title: String, val description: String) : ListItem2()

    /** A row that opens a pane (D-pad right runs [callback]). */
    class TitleArrowItem(val title: String, val callback: () -> Any?) : ListItem2()

    class DividerItem : ListItem2()

    /** The vendor's consent switch row. */
    class SwitchItem(val checkboxItem: app.consent.model.CheckboxItem) : ListItem2()

    /** The vendor's legitimate-interest checkbox row. */
    class CheckboxItem(val checkboxItem: app.consent.model.CheckboxItem) : ListItem2()
}
