/*
 * Builds the event for showing the premium popup, with the source and trigger labels and a fixed
 * "Type" value of "Regular_AllOptions".
 */
package app.analytics.events

import app.info.model.PremiumTrigger
import app.info.model.Screen
import app.info.model.TrackedEvent

data class PurchasePremiumPopupShown(
    val source: Screen,
    val origin: PremiumTrigger
) : TrackedEvent(
    "Purchase_Premium_PopupShown",
    mapOf(
        "Source" to source.label,
        "Origin" to origin.label,
        "Type" to "Regular_AllOptions"
    )
)
