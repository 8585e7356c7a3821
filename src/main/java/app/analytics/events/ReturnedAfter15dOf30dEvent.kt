/*
 * Declares a single shared event object whose parameter map is null.
 */
package app.analytics.events

import app.info.model.TrackedEvent

object ReturnedAfter15dOf30dEvent : TrackedEvent(key = "OP_Returned_15d_OutOf_30d", params = null)
