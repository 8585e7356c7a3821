/*
 * Singleton TrackedEvent carrying only its name and a null parameter map.
 */
package app.analytics.events

import app.info.model.TrackedEvent

object BannerShown1300In30dEvent : TrackedEvent("OP_Banner_Shown_1300_In_30d", null)
