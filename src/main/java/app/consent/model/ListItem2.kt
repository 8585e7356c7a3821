package app.consent.model

import consent.config.model.TypedItem
import consent.ui.Purpose
import consent.ui.Vendor
import java.util.UUID

/**
 * The rows of the consent SDK's TV lists (the purposes dialog and the vendors list): fillers,
 * title, text, section headers, the bulk toggle, one row per purpose or vendor and the additional
 * data processing block. Each row keeps a random [uuid], which the adapters use as its stable id.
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
}
