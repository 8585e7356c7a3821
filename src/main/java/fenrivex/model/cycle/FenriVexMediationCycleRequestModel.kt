/*
 * Groups an optional prebid section and an optional waterfall section with a position, and any of
 * the three may be null.
 */
package fenrivex.model.cycle

import fenrivex.model.prebid.FenriVexPrebidRequestModel
import app.ads.tracker.model.FenriVexWaterfallRequestModel

internal data class FenriVexMediationCycleRequestModel(
    val prebid: FenriVexPrebidRequestModel?,
    val waterfall: FenriVexWaterfallRequestModel?,
    val position: String?
)
