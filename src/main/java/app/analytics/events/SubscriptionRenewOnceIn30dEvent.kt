/*
 * Declares a single shared event object that sends only its key, with no parameters.
 */
package app.analytics.events

import app.info.model.TrackedEvent

object SubscriptionRenewOnceIn30dEvent : TrackedEvent(key = "OP_Subsc_Renew_1_In_30d", params = null)
