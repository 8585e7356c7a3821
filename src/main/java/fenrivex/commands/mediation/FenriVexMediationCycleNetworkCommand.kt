package fenrivex.commands.mediation

import ads.mediation.config.AdFormat
import event.log.MediationCycleLog
import app.fenrivex.api.FenriVexApi
import app.fenrivex.api.ApiRequest
import app.fenrivex.api.RequestSerializer
import app.fenrivex.command.FenriVexBaseNetworkCommand
import fenrivex.model.cycle.FenriVexMediationCycleRequestModel
import fenrivex.model.prebid.FenriVexPrebidBidderRequestModel
import fenrivex.model.prebid.FenriVexPrebidRequestModel
import app.ads.tracker.model.FenriVexWaterfallLineitemRequestModel
import app.ads.tracker.model.FenriVexWaterfallRequestModel
import app.core.RequestProvider
import app.result.Result
import app.crypto.api.Crypto

/**
 * Turns a MediationCycleLog into a request model, serializes it and posts it to the endpoint for
 * its ad format; crypto and dispatching stay in the base class.
 */
internal class FenriVexMediationCycleNetworkCommand(
    private val dispatchers: RequestProvider,
    private val json: RequestSerializer,
    private val decryptorManager: Crypto,
    private val fenriVexApi: FenriVexApi
) : FenriVexBaseNetworkCommand(dispatchers, decryptorManager) {

    /**
     * requestModel must be the FenriVexMediationCycleRequestModel built by toCycleModel; any
     * other type throws ClassCastException here.
     */
    override fun buildRequestData(requestModel: Any): String =
        json.serializeMediation(requestModel as FenriVexMediationCycleRequestModel)

    /**
     * log must be a MediationCycleLog or the cast throws. A null prebid or waterfall stays null
     * instead of becoming an empty section.
     */
    override fun toCycleModel(log: Any): Any = (log as MediationCycleLog).run {
        // Bidders and line items are mapped one to one, keeping list order; an empty list yields
        // an empty list.
        FenriVexMediationCycleRequestModel(
            prebid = prebid?.let { prebid ->
                FenriVexPrebidRequestModel(
                    cycleDelay = prebid.cycleDelay,
                    bidders = prebid.bidders.map { bidder ->
                        FenriVexPrebidBidderRequestModel(
                            adNetworkId = bidder.adapterConfig.adNetworkId,
                            adNetworkAppId = bidder.adapterConfig.appId,
                            adNetworkAdUnitId = bidder.adapterConfig.adUnitId,
                            bidRequest = bidder.enabled,
                            bidImpression = bidder.sandbox,
                            bidDelay = bidder.timeoutMillis,
                            cpm = bidder.cpm.value,
                            adRequest = bidder.active,
                            adImpression = bidder.cached,
                            adDelay = bidder.expiryMillis
                        )
                    }
                )
            },
            waterfall = waterfall?.let { waterfall ->
                FenriVexWaterfallRequestModel(
                    cycleDelay = waterfall.cycleDelay,
                    lineItems = waterfall.lineItems.map { lineItem ->
                        FenriVexWaterfallLineitemRequestModel(
                            adNetworkId = lineItem.adapterConfig.adNetworkId,
                            adNetworkAppId = lineItem.adapterConfig.appId,
                            adNetworkAdUnitId = lineItem.adapterConfig.adUnitId,
                            adRequest = lineItem.enabled,
                            adImpression = lineItem.sandbox,
                            adDelay = lineItem.timeoutMillis,
                            cpm = lineItem.cpm.value
                        )
                    }
                )
            },
            position = position
        )
    }

    // Each ad format posts its mediation cycle to its own endpoint.
    override suspend fun makeApiRequest(
        adFormat: AdFormat,
        apiRequest: ApiRequest
    ): Result = when (adFormat) {
        // This when has no else branch, so a new AdFormat value will not compile until it gets an
        // endpoint here.
        AdFormat.Banner -> fenriVexApi.postMediationCycleView("v1/banner/mediation", apiRequest)
        AdFormat.Interstitial -> fenriVexApi.postMediationCycle("v1/interstitial/mediation", apiRequest)
        AdFormat.Rewarded -> fenriVexApi.postBannerView("v1/rewarded/mediation", apiRequest)
    }
}
