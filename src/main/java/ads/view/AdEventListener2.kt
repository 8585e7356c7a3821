package ads.view

import action.log.ActionClickLog
import action.log.ActionViewLog
import ads.config.network.AdFormat2
import event.log.MediationCycleLog

/**
 * Receives the mediation stats of each ad format (cycle logs, views and clicks) and passes them
 * on to the ads-analytics server. Same contract as the one nested in AdsContainer, usable while
 * that component is out of the build.
 */
interface AdEventListener2 {
    fun onMediationCycle(format: AdFormat2, log: MediationCycleLog)
    fun onActionView(format: AdFormat2, log: ActionViewLog)
    fun onActionClick(format: AdFormat2, log: ActionClickLog?)
}
