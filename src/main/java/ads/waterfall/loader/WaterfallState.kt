/*
 * Holds the waterfall config and the index of the line item now tried.
 */
package ads.waterfall.loader

import prebid.waterfall.WaterfallConfig

class WaterfallState internal constructor(val waterfallConfig: WaterfallConfig) {

    var lineItemIndex = -1
}
