/*
 * Singleton TrackedEvent with no parameters, identified only by its name.
 */
package app.analytics.events

import app.info.model.TrackedEvent

object BannerShown130In1dEvent : TrackedEvent("OP_Banner_Shown_130_In_1d", null)
