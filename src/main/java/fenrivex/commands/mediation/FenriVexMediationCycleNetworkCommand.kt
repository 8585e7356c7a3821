/*
 * Turns a MediationCycleLog into a FenriVexMediationCycleRequestModel. It then serializes that
 * model to a string through the injected RequestSerializer and posts a request to the mediation
 * endpoint for the ad format. The class only fills in the hooks of FenriVexBaseNetworkCommand and
 * passes it the RequestProvider and Crypto.Cipher. The base decides when toModel, serializeRequest
 * and makeApiRequest are called. The prebid and waterfall sections are copied field by field from
 * the log, and either may be absent.
 */
package fenrivex.commands.mediation

import ads.config.network.AdFormat2
import event.log.MediationCycleLog
import app.fenrivex.api.FenriVex
import app.fenrivex.api.FenriVex.FenriVexApi
import app.fenrivex.api.FenriVex.ApiRequest
import app.fenrivex.api.FenriVex.RequestSerializer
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
 * Only the serializer and API client are kept as fields here; dispatchers and decryptorManager go
 * straight to the base constructor.
 */
internal class FenriVexMediationCycleNetworkCommand(
    dispatchers: RequestProvider,
    private val json: RequestSerializer,
    decryptorManager: Crypto.Cipher,
    private val fenriVexApi: FenriVexApi
) : FenriVexBaseNetworkCommand<MediationCycleLog, FenriVexMediationCycleRequestModel>(dispatchers, decryptorManager) {

    /**
     * requestModel must be the FenriVexMediationCycleRequestModel built by toCycleModel; any
     * other type throws ClassCastException here.
     */
    override fun serializeRequest(requestModel: FenriVexMediationCycleRequestModel): String =
        json.serializeMediation(requestModel)

    /**
     * Runs inside log.run, so prebid, waterfall and position read the log's own properties. A log
     * with neither section yields a model whose prebid and waterfall are both null.
     */
    override fun toModel(log: MediationCycleLog): FenriVexMediationCycleRequestModel = log.run {
        // Each bidder and line item maps to exactly one request entry in list order, so an empty
        // list stays empty. cpm.value is converted with toFloat, which can round values that a
        // Float cannot hold exactly.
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
                            cpm = bidder.cpm.value.toFloat(),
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
                    lineitems = waterfall.lineitems.map { lineItem ->
                        FenriVexWaterfallLineitemRequestModel(
                            adNetworkId = lineItem.adapterConfig.adNetworkId,
                            adNetworkAppId = lineItem.adapterConfig.appId,
                            adNetworkAdUnitId = lineItem.adapterConfig.adUnitId,
                            request = lineItem.enabled,
                            impression = lineItem.sandbox,
                            delay = lineItem.timeoutMillis,
                            cpm = lineItem.cpm.value.toFloat()
                        )
                    }
                )
            },
            position = position
        )
    }

    // Each ad format posts its mediation cycle to its own endpoint.
    override suspend fun makeApiRequest(
        adType: AdFormat2,
        request: ApiRequest
    ): Result<out FenriVex.ApiResponse> = when (adType) {
        // The when has no else branch, so it must cover every AdFormat2 value. Adding a format
        // means adding an endpoint branch here.
        AdFormat2.banner -> fenriVexApi.postBannerMediation("v1/banner/mediation", request)
        AdFormat2.interstitial -> fenriVexApi.postInterstitialMediation("v1/interstitial/mediation", request)
        AdFormat2.rewardedVideo -> fenriVexApi.postRewardedMediation("v1/rewarded/mediation", request)
    }
}
