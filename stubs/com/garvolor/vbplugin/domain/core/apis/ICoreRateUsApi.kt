// Stand-in for the in-house plugin SDK (com.garvolor.vbplugin), which is outside code from the
// app's maker and not in the tree: only the members the app calls, plain and local.
package com.garvolor.vbplugin.domain.core.apis

/** Rate-us flow. */
interface ICoreRateUsApi {
    /** Whether the popup may show at [spot] (a spot's raw name, e.g. "pictureComplete"). */
    fun canShowPopup(spot: String): Boolean

    /**
     * The app reached [spot]: where the popup may show there, the SDK asks the app for its own
     * popup and tells [callback] once it is over; else it tells [callback] at once it was not shown.
     */
    fun triggerSpot(spot: String, callback: ISpotCallback)
}
