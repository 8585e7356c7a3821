/*
 * Bundles one mediation cycle's prebid log, waterfall log and position, any of which may be null.
 */
package event.log

import app.mediation.prebid2.PrebidLog
import app.mediation.waterfall.WaterfallLog

data class MediationCycleLog(
    val prebid: PrebidLog?,
    val waterfall: WaterfallLog?,
    val position: String?,
)
