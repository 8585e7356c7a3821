/*
 * Builds the event for a click on an info block, with its placement, its content label and its
 * placement id.
 */
package app.analytics.events

import app.info.model.InfoBlockPlacement
import app.info.model.ShareTarget
import app.info.model.TrackedEvent

/**
 * A null infoBlockId is sent as "None", so the "InfoBlock_ID" key is always present.
 */
data class InfoBlockClicked(
    val position: InfoBlockPlacement,
    val content: ShareTarget,
    val placementId: String,
    val infoBlockId: String?
) : TrackedEvent(
    "InfoBlock_Clicked",
    mapOf(
        "Position" to position.label,
        "Info" to content.label,
        "Placement_ID" to placementId,
        "InfoBlock_ID" to (infoBlockId ?: "None")
    )
)
