/*
 * Suspend wrapper that runs the tracker's event check with a null argument.
 */
package ads.tracker

import com.garvolor.analytics.data.UceTracker

suspend fun UceTracker.trackEventsSuspend() {
    checkAndSendEvents(null)
}
