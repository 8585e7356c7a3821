/*
 * Declares a singleton event named OP_Subsc_Year_In_30d that carries a null attribute map.
 */
package app.analytics.events

import app.info.model.TrackedEvent

object SubscriptionYearIn30dEvent : TrackedEvent(
    "OP_Subsc_Year_In_30d",
    null,
)
