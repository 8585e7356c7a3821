/*
 * Declares a parameterless tracked event as one shared object instance.
 */
package app.analytics.events

import app.info.model.TrackedEvent

object SubscriptionTrialIn30dEvent : TrackedEvent(key = "OP_Subsc_Trial_In_30d", params = null)
