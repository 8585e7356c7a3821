/*
 * Builds the event for starting a premium purchase, with the source screen, the trigger and the
 * subscription period labels.
 */
package app.analytics.events

import app.info.model.PremiumTrigger
import app.info.model.Screen
import app.info.model.SubscriptionPeriod
import app.info.model.TrackedEvent

/**
 * "Type" is fixed to "Regular_AllOptions" for every instance, whatever arguments are given.
 */
data class PurchasePremiumInitiated(
    val source: Screen,
    val period: SubscriptionPeriod,
    val origin: PremiumTrigger
) : TrackedEvent(
    "Purchase_Premium_Initiated",
    mapOf(
        "Source" to source.label,
        "Origin" to origin.label,
        "Period" to period.label,
        "Type" to "Regular_AllOptions"
    )
)
