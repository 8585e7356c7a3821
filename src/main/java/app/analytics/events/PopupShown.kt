/*
 * Reports a shown popup: the ErrorType label goes under Popup_Name and the Screen label goes under
 * Source.
 */
package app.analytics.events

import app.info.model.ErrorType
import app.info.model.Screen
import app.info.model.TrackedEvent

data class PopupShown(
    val popupName: ErrorType,
    val source: Screen
) : TrackedEvent(
    "Popup_Shown",
    mapOf(
        "Source" to source.label,
        "Popup_Name" to popupName.label
    )
)
