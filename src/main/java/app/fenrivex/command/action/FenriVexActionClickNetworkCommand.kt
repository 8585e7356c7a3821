/*
 * Builds click reports. The adapter configuration of an ActionClickLog is mapped to a click
 * request model, serialized with serializeClick, and posted to the click endpoint for the ad
 * format. The base command performs the cipher step and the background send.
 */
package app.fenrivex.command.action

import action.log.ActionClickLog
import ads.config.network.AdFormat2
import fenrivex.model.action.FenriVexActionClickRequestModel
import app.fenrivex.api.FenriVex
import app.fenrivex.command.FenriVexBaseNetworkCommand
import app.core.RequestProvider
import app.crypto.api.Crypto
import app.result.Result

internal class FenriVexActionClickNetworkCommand(
    dispatchers: RequestProvider,
    private val json: FenriVex.RequestSerializer,
    decryptorManager: Crypto.Cipher,
    private val fenriVexApi: FenriVex.FenriVexApi,
) : FenriVexBaseNetworkCommand<ActionClickLog, FenriVexActionClickRequestModel>(
    dispatchers = dispatchers,
    decryptorManager = decryptorManager
) {

    override fun serializeRequest(requestModel: FenriVexActionClickRequestModel): String {
        return json.serializeClick(requestModel)
    }

    override fun toModel(log: ActionClickLog): FenriVexActionClickRequestModel {
        // adapterConfig supplies the network id, app id and ad unit id, which are renamed with an
        // adNetwork prefix; position comes from the log itself.
        return log.adapterConfig.let {
            FenriVexActionClickRequestModel(
                adNetworkId = it.adNetworkId,
                adNetworkAppId = it.appId,
                adNetworkAdUnitId = it.adUnitId,
                position = log.position
            )
        }
    }

    override suspend fun makeApiRequest(
        adType: AdFormat2,
        request: FenriVex.ApiRequest
    ): Result<out FenriVex.ApiResponse> {
        // The when has no else branch, so it covers every AdFormat2 value and the result is never
        // null, unlike the view command.
        return when (adType) {
            AdFormat2.banner -> fenriVexApi.postBannerClick(path = "v1/banner/click", request)
            AdFormat2.interstitial -> fenriVexApi.postInterstitialClick(path = "v1/interstitial/click", request)
            AdFormat2.rewardedVideo -> fenriVexApi.postRewardedClick(path = "v1/rewarded/click", request)
        }
    }
}
