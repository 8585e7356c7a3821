/*
 * Parameterless singleton TrackedEvent; its name string is its only data.
 */
package app.analytics.events

import app.info.model.TrackedEvent

object SubscriptionCancelMonthEvent : TrackedEvent("OP_Subsc_Cancel_Month", null)
