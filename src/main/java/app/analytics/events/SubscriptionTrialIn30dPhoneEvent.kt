/*
 * Declares a single shared event object whose parameter map is null.
 */
package app.analytics.events

import app.info.model.TrackedEvent

object SubscriptionTrialIn30dPhoneEvent : TrackedEvent(key = "OP_Subsc_Trial_In_30d_Phone", params = null)
