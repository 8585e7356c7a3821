/*
 * Turns a non-Idle interstitial show state into a reason string and sends it to analytics with the
 * placement label and a duration. For Closed, Error and Loading, the reason passes through
 * checkNoInternet, so it becomes "No_Internet" while the device is offline. The duration ref comes
 * from the caller and changes here only for a delay.
 */
package app.ads.interactor

import ads.view.AdLoadState
import app.ads.interactor.AdvertisingController.StateEvent
import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.internal.Ref

internal class SubmitFailedToAnalyticsJob(
    private val interactor: InterstitialInteractor,
    private val state: AdLoadState,
    private val durationMs: Ref.LongRef,
    private val placement: StateEvent,
) {
    /**
     * Suspends because of the network check; the interstitial interactor launches it in a
     * coroutine.
     */
    suspend fun run() {
        val result =
            if (state == AdLoadState.Idle) {
                "Success"
            } else if (state == AdLoadState.Ready) {
                "Already_Showing"
            } else if (state == AdLoadState.Closed) {
                interactor.checkNoInternet("NotLaunched")
            } else if (state == AdLoadState.Shown) {
                "Position_Disabled"
            } else if (state is AdLoadState.DelayFromPreviousAd) {
                // Writes the delay into the shared ref, so trackCustom sends it instead of the
                // caller's starting 0.
                durationMs.element = state.delay
                "DelayFromPreviousAd"
            } else if (state == AdLoadState.Error) {
                val noInternet = interactor.checkNoInternet("NoAdapterForNetwork")
                noInternet
            } else if (state == AdLoadState.Loading) {
                val noInternet = interactor.checkNoInternet("NoAd")
                noInternet
            } else {
                throw NoWhenBranchMatchedException()
            }
        // For example, Loading while offline sends the placement label, "No_Internet" and 0.
        interactor.analytics.trackCustom(placement.label, result, durationMs.element)
    }
}
