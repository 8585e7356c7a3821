/*
 * Same as the yearly subscription event, but with the _Phone name and also a null attribute map.
 */
package app.analytics.events

import app.info.model.TrackedEvent

object SubscriptionYearIn30dPhoneEvent : TrackedEvent(
    "OP_Subsc_Year_In_30d_Phone",
    null
)
