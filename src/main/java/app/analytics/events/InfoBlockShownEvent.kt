/*
 * Describes the info-block-shown analytics event. The constructor turns placement, content and ids
 * into the string attribute map passed to TrackedEvent under the name InfoBlock_Shown.
 */
package app.analytics.events

import app.info.model.InfoBlockPlacement
import app.info.model.ShareTarget
import app.info.model.TrackedEvent

/**
 * A null infoBlockId is sent as the attribute value "None", so every map entry has a non-null
 * string.
 */
data class InfoBlockShownEvent(
    val position: InfoBlockPlacement,
    val content: ShareTarget,
    val placementId: String,
    val infoBlockId: String?,
) : TrackedEvent(
    "InfoBlock_Shown",
    mapOf(
        "Position" to position.label,
        "Info" to content.label,
        "Placement_ID" to placementId,
        "InfoBlock_ID" to (infoBlockId ?: "None"),
    )
) {
    /**
     * Prints the raw property values, not their labels, so a null infoBlockId shows as null here.
     */
    override fun toString(): String =
        "InfoBlockShown(position=$position, content=$content, placementId=$placementId, " +
            "infoBlockId=$infoBlockId)"
}
