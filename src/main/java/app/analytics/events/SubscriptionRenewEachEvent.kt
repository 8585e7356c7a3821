/*
 * Declares a parameterless tracked event as one shared object instance.
 */
package app.analytics.events

import app.info.model.TrackedEvent

object SubscriptionRenewEachEvent : TrackedEvent(key = "OP_Subsc_Renew_Each", params = null)
