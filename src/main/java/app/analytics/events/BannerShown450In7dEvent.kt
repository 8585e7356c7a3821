/*
 * Parameterless singleton TrackedEvent; its name string is its only data.
 */
package app.analytics.events

import app.info.model.TrackedEvent

object BannerShown450In7dEvent : TrackedEvent("OP_Banner_Shown_450_In_7d", null)
