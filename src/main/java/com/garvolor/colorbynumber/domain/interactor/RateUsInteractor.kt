/*
 * Forwards rate-us checks and spot triggers to the core rate-us API, passing each
 * RateUsAppearanceSpot as its rawValue string. An atomic flag lets only one trigger reach the core
 * at a time. The flag is set when a trigger is forwarded and cleared only by onTriggerFinished.
 * SpotCallbackAdapter receives this interactor together with the completion.
 */
package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.model.remote_config.RateUsAppearanceSpot
import com.garvolor.common.platform.IAppInfoTracker
import com.garvolor.logger.Logger
import com.garvolor.vbplugin.domain.core.apis.ICoreRateUsApi
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

class RateUsInteractor @Inject constructor(
    private val coreRateUsApi: ICoreRateUsApi,
    private val appInfoTracker: IAppInfoTracker,
) : IRateUsInteractor {

    /**
     * True from the moment a trigger is forwarded until onTriggerFinished resets it.
     */
    private val triggerInProgress = AtomicBoolean(false)

    override suspend fun canShowPopup(spot: RateUsAppearanceSpot): Boolean {
        return coreRateUsApi.canShowPopup(spot.rawValue)
    }

    override suspend fun triggerSpot(spot: RateUsAppearanceSpot, completion: (Boolean) -> Unit) {
        if (appInfoTracker.isLogsEnabled) {
            // Logging happens before the gate, so triggers that get dropped are still logged.
            Logger.d(spot.rawValue)
        }
        // Only the first trigger is forwarded to the core API
        if (triggerInProgress.compareAndSet(false, true)) {
            // A call that finds the flag already set skips this line, so its completion is not
            // invoked here.
            coreRateUsApi.triggerSpot(spot.rawValue, SpotCallbackAdapter(completion, this))
        }
    }

    /** The forwarded spot is over ([SpotCallbackAdapter]): the next trigger may go on. */
    internal fun onTriggerFinished() = triggerInProgress.set(false)
}
