/*
 * Parameterless singleton TrackedEvent; its name string is its only data.
 */
package app.analytics.events

import app.info.model.TrackedEvent

object SubscriptionMonthIn30dEvent : TrackedEvent("OP_Subsc_Month_In_30d", null)
