package app.data.datasource

import app.fenrivex.api.FenriVex
import app.di.image.FenriVexApi
import app.result.Result
import app.startup.data.SubscriptionRepositoryBase
import ads.interstitial.adapters.CoroutineUtils
import com.garvolor.colorbynumber.data.ad_tracker.request.toRequestModel

/**
 * Implements the tracker API by delegating each event to FenriVexApi. Every method converts its
 * request with toRequestModel and goes through safeApiCall with its own message, so each call
 * returns a Result.
 */
internal class FenriVexDataSource(
    private val api: FenriVexApi,
) : SubscriptionRepositoryBase, FenriVex.FenriVexApi {
    override suspend fun postBannerClick(
        adId: String,
        request: FenriVex.ApiRequest
    ): Result<FenriVex.ApiResponse> {
        // The lambda defers the network call so safeApiCall runs it. The string is the message for
        // this call's failure.
        return CoroutineUtils.safeApiCall(
            { api.sendAdLoad(adId, request.toRequestModel()) },
            "error posting banner click"
        )
    }

    override suspend fun postInterstitialView(
        adId: String,
        request: FenriVex.ApiRequest
    ): Result<FenriVex.ApiResponse> {
        return CoroutineUtils.safeApiCall(
            { api.sendAdImpression(adId, request.toRequestModel()) },
            "error posting interstitial view"
        )
    }

    override suspend fun postRewardedClick(
        adId: String,
        request: FenriVex.ApiRequest
    ): Result<FenriVex.ApiResponse> {
        return CoroutineUtils.safeApiCall(
            { api.sendAdClose(adId, request.toRequestModel()) },
            "error posting rewarded click"
        )
    }

    override suspend fun postInterstitialClick(
        adId: String,
        request: FenriVex.ApiRequest
    ): Result<FenriVex.ApiResponse> {
        return CoroutineUtils.safeApiCall(
            { api.sendAdRequest(adId, request.toRequestModel()) },
            "error posting interstitial click"
        )
    }

    override suspend fun postRewardedView(
        adId: String,
        request: FenriVex.ApiRequest
    ): Result<FenriVex.ApiResponse> {
        return CoroutineUtils.safeApiCall(
            { api.sendAdError(adId, request.toRequestModel()) },
            "error posting rewarded view"
        )
    }

    override suspend fun postRewardedMediation(
        adId: String,
        request: FenriVex.ApiRequest
    ): Result<FenriVex.ApiResponse> {
        return CoroutineUtils.safeApiCall(
            { api.sendAdFill(adId, request.toRequestModel()) },
            "error posting rewarded mediation"
        )
    }

    override suspend fun postInterstitialMediation(
        adId: String,
        request: FenriVex.ApiRequest
    ): Result<FenriVex.ApiResponse> {
        return CoroutineUtils.safeApiCall(
            { api.sendAdClick(adId, request.toRequestModel()) },
            "error posting interstitial mediation"
        )
    }

    override suspend fun postBannerMediation(
        adId: String,
        request: FenriVex.ApiRequest
    ): Result<FenriVex.ApiResponse> {
        return CoroutineUtils.safeApiCall(
            { api.sendAdReward(adId, request.toRequestModel()) },
            "error posting banner mediation"
        )
    }
}
