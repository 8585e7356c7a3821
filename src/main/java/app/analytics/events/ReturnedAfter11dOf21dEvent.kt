/*
 * Declares a single shared event object that sends only its key, with no parameters.
 */
package app.analytics.events

import app.info.model.TrackedEvent

object ReturnedAfter11dOf21dEvent : TrackedEvent(key = "OP_Returned_11d_OutOf_21d", params = null)
