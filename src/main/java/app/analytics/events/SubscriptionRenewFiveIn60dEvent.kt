/*
 * Declares a single shared event object whose parameter map is null.
 */
package app.analytics.events

import app.info.model.TrackedEvent

object SubscriptionRenewFiveIn60dEvent : TrackedEvent(key = "OP_Subsc_Renew_5_In_60d", params = null)
