/*
 * Reacts to active-state changes: INACTIVE arms a flag, and the next ACTIVE notifies the current
 * loader's adapter and disposes the pending job. The flag sits in a shared Ref, so every holder of
 * that Ref sees and changes the same value.
 */
package ads.rewarded.manager

import ad.mediation.adapter.AdapterShowListener
import ad.mediation.adapter.AdapterStateListener
import ads.view.ActiveStateProvider
import kotlin.jvm.internal.Ref

class SessionStateHandler(
    private val tracker: RewardedVideoManagerDomain,
    private val sessionActive: Ref.BooleanRef
) : (ActiveStateProvider.State) -> Unit {
    override fun invoke(state: ActiveStateProvider.State) {
        when (state) {
            ActiveStateProvider.State.INACTIVE -> {
                sessionActive.element = true
            }
            ActiveStateProvider.State.ACTIVE -> {
                // The flag is cleared before notifying, so repeated ACTIVE states notify once.
                // With no loader or adapter it stays set, and a later ACTIVE can still notify.
                if (sessionActive.element) {
                    tracker.loader?.adapter?.let { adapter ->
                        sessionActive.element = false
                        (adapter as? AdapterStateListener)?.onAdapterCompleted(adapter)
                        (adapter as? AdapterShowListener)?.onAdapterShown(adapter)
                        tracker.pendingJob?.dispose()
                    }
                }
            }
        }
    }
}
