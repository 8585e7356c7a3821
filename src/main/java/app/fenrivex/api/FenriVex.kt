/*
 * Declares the contract for reporting ad mediation cycles, views and clicks to a remote service. A
 * CommandFactory turns an ad format and a log into a Command, which sends the report later through
 * executeInBackground. The commands use a RequestSerializer to turn request models into strings, a
 * Crypto.Cipher to transform those strings, and a FenriVexApi to post them to a path chosen by
 * format and action. FenriVexComponents bundles these four dependencies.
 */
package app.fenrivex.api

import ads.config.network.AdFormat2
import action.log.ActionClickLog
import action.log.ActionViewLog
import fenrivex.model.action.FenriVexActionClickRequestModel
import fenrivex.model.action.FenriVexActionViewRequestModel
import fenrivex.model.cycle.FenriVexMediationCycleRequestModel
import app.core.RequestProvider
import app.crypto.api.Crypto
import app.result.ErrorInfo2
import app.result.Result
import event.log.MediationCycleLog

internal interface FenriVex {

    val commandFactory: CommandFactory

    interface CommandFactory {
        fun createView(adType: AdFormat2, log: ActionViewLog): Command
        fun createClick(adType: AdFormat2, log: ActionClickLog): Command
        fun createMediationCycle(adType: AdFormat2, log: MediationCycleLog): Command
    }

    interface Command {
        /**
         * Returns Unit, so the caller gets no outcome; in the shown commands results only reach
         * the log.
         */
        fun executeInBackground()
    }

    interface RequestSerializer {
        fun serializeMediation(model: FenriVexMediationCycleRequestModel): String
        fun serializeView(model: FenriVexActionViewRequestModel): String
        fun serializeClick(model: FenriVexActionClickRequestModel): String
    }

    interface FenriVexComponents {
        val dispatchers: RequestProvider

        val json: RequestSerializer

        val decryptorManager: Crypto.Cipher

        val api: FenriVexApi
    }

    interface FenriVexApi {
        /**
         * Each method receives the relative path chosen by the calling command, for example
         * v1/banner/click for a banner click.
         */
        suspend fun postBannerMediation(path: String, request: ApiRequest): Result<out ApiResponse>
        suspend fun postInterstitialMediation(path: String, request: ApiRequest): Result<out ApiResponse>
        suspend fun postRewardedMediation(path: String, request: ApiRequest): Result<out ApiResponse>
        suspend fun postInterstitialView(path: String, request: ApiRequest): Result<out ApiResponse>
        suspend fun postRewardedView(path: String, request: ApiRequest): Result<out ApiResponse>
        suspend fun postBannerClick(path: String, request: ApiRequest): Result<out ApiResponse>
        suspend fun postInterstitialClick(path: String, request: ApiRequest): Result<out ApiResponse>
        suspend fun postRewardedClick(path: String, request: ApiRequest): Result<out ApiResponse>
    }

    interface ApiRequest {
        val data: String
    }

    interface ApiResponse {
        /**
         * The base command treats a non-null error inside a successful Result as a failure
         * reported by the server.
         */
        val error: ErrorInfo2?
    }
}
