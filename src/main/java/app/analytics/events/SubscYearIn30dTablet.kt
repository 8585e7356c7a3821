/*
 * Singleton event with a fixed name, passing null instead of an attribute map.
 */
package app.analytics.events

import app.info.model.TrackedEvent

object SubscYearIn30dTablet : TrackedEvent(
    "OP_Subsc_Year_In_30d_Tablet",
    null
)
