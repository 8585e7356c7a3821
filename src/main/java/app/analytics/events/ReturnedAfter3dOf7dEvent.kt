/*
 * Declares a parameterless tracked event as one shared object instance.
 */
package app.analytics.events

import app.info.model.TrackedEvent

object ReturnedAfter3dOf7dEvent : TrackedEvent(key = "OP_Returned_3d_OutOf_7d", params = null)
