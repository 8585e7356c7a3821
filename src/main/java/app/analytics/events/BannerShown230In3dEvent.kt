/*
 * Singleton TrackedEvent carrying only its name and a null parameter map.
 */
package app.analytics.events

import app.info.model.TrackedEvent

object BannerShown230In3dEvent : TrackedEvent("OP_Banner_Shown_230_In_3d", null)
