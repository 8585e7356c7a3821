/*
 * Declares a single shared event object that sends only its key, with no parameters.
 */
package app.analytics.events

import app.info.model.TrackedEvent

object ReturnedAfter7dOf14dEvent : TrackedEvent(key = "OP_Returned_7d_OutOf_14d", params = null)
