/*
 * Relays eight ad tracker events to a FenriVexApi given at construction. Each path is passed
 * unchanged, and each request is converted with toRequestModel first. The class keeps no state of
 * its own, so its methods are independent and may be called in any order. The string given to
 * safeApiCall names the event for that call.
 */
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
    /**
     * This event is sent through the api's sendAdLoad call.
     */
    override suspend fun postBannerClick(
        path: String,
        request: FenriVex.ApiRequest
    ): Result<FenriVex.ApiResponse> {
        return CoroutineUtils.safeApiCall(
            { api.sendAdLoad(path, request.toRequestModel()) },
            "error posting banner click"
        )
    }

    /**
     * This event is sent through the api's sendAdImpression call.
     */
    override suspend fun postInterstitialView(
        path: String,
        request: FenriVex.ApiRequest
    ): Result<FenriVex.ApiResponse> {
        return CoroutineUtils.safeApiCall(
            { api.sendAdImpression(path, request.toRequestModel()) },
            "error posting interstitial view"
        )
    }

    /**
     * This event is sent through the api's sendAdClose call.
     */
    override suspend fun postRewardedClick(
        path: String,
        request: FenriVex.ApiRequest
    ): Result<FenriVex.ApiResponse> {
        return CoroutineUtils.safeApiCall(
            { api.sendAdClose(path, request.toRequestModel()) },
            "error posting rewarded click"
        )
    }

    /**
     * This event is sent through the api's sendAdRequest call.
     */
    override suspend fun postInterstitialClick(
        path: String,
        request: FenriVex.ApiRequest
    ): Result<FenriVex.ApiResponse> {
        return CoroutineUtils.safeApiCall(
            { api.sendAdRequest(path, request.toRequestModel()) },
            "error posting interstitial click"
        )
    }

    /**
     * This event is sent through the api's sendAdError call.
     */
    override suspend fun postRewardedView(
        path: String,
        request: FenriVex.ApiRequest
    ): Result<FenriVex.ApiResponse> {
        return CoroutineUtils.safeApiCall(
            { api.sendAdError(path, request.toRequestModel()) },
            "error posting rewarded view"
        )
    }

    /**
     * This event is sent through the api's sendAdFill call.
     */
    override suspend fun postRewardedMediation(
        path: String,
        request: FenriVex.ApiRequest
    ): Result<FenriVex.ApiResponse> {
        return CoroutineUtils.safeApiCall(
            { api.sendAdFill(path, request.toRequestModel()) },
            "error posting rewarded mediation"
        )
    }

    /**
     * This event is sent through the api's sendAdClick call.
     */
    override suspend fun postInterstitialMediation(
        path: String,
        request: FenriVex.ApiRequest
    ): Result<FenriVex.ApiResponse> {
        return CoroutineUtils.safeApiCall(
            { api.sendAdClick(path, request.toRequestModel()) },
            "error posting interstitial mediation"
        )
    }

    /**
     * This event is sent through the api's sendAdReward call.
     */
    override suspend fun postBannerMediation(
        path: String,
        request: FenriVex.ApiRequest
    ): Result<FenriVex.ApiResponse> {
        return CoroutineUtils.safeApiCall(
            { api.sendAdReward(path, request.toRequestModel()) },
            "error posting banner mediation"
        )
    }
}
