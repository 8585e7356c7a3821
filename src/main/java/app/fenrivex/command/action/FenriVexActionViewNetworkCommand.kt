/*
 * Builds view reports for interstitial and rewarded ads. The adapter configuration, position and
 * cpm of an ActionViewLog become a view request model, which is serialized with serializeView and
 * posted to the format's view endpoint.
 */
package app.fenrivex.command.action

import action.log.ActionViewLog
import ads.config.network.AdFormat2
import fenrivex.model.action.FenriVexActionViewRequestModel
import app.fenrivex.api.FenriVex
import app.fenrivex.command.FenriVexBaseNetworkCommand
import app.core.RequestProvider
import app.crypto.api.Crypto
import app.result.Result

internal class FenriVexActionViewNetworkCommand(
    dispatchers: RequestProvider,
    private val json: FenriVex.RequestSerializer,
    decryptorManager: Crypto.Cipher,
    private val fenriVexApi: FenriVex.FenriVexApi,
) : FenriVexBaseNetworkCommand<ActionViewLog, FenriVexActionViewRequestModel>(
    dispatchers = dispatchers,
    decryptorManager = decryptorManager
) {

    override fun serializeRequest(requestModel: FenriVexActionViewRequestModel): String {
        return json.serializeView(requestModel)
    }

    override fun toModel(log: ActionViewLog): FenriVexActionViewRequestModel {
        // The cpm value is converted with toFloat for the model; the other fields are mapped as in
        // the click command.
        return log.adapterConfig.let {
            FenriVexActionViewRequestModel(
                adNetworkId = it.adNetworkId,
                adNetworkAppId = it.appId,
                adNetworkAdUnitId = it.adUnitId,
                position = log.position,
                cpm = log.cpm.value.toFloat(),
            )
        }
    }

    override suspend fun makeApiRequest(
        adType: AdFormat2,
        request: FenriVex.ApiRequest
    ): Result<out FenriVex.ApiResponse>? {
        // For banners the request has already been serialized and ciphered in build, but null is
        // returned here, so the base command sends nothing and logs nothing.
        return when (adType) {
            // Banner views are not sent
            AdFormat2.banner -> null
            AdFormat2.interstitial -> fenriVexApi.postInterstitialView(path = "v1/interstitial/view", request)
            AdFormat2.rewardedVideo -> fenriVexApi.postRewardedView(path = "v1/rewarded/view", request)
        }
    }

}
