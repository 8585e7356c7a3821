/*
 * Declares a single shared event object that sends only its key, with no parameters.
 */
package app.analytics.events

import app.info.model.TrackedEvent

object SubscriptionMonthTabletEvent :
    TrackedEvent(key = "OP_Subsc_Month_In_30d_Tablet", params = null)
