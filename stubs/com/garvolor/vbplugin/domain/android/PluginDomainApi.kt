// Stand-in for the in-house plugin SDK (com.garvolor.vbplugin), which is outside code from the
// app's maker and not in the tree: only the members the app calls, plain and local.
package com.garvolor.vbplugin.domain.android

import com.garvolor.colorbynumber.domain.model.IState
import com.garvolor.colorbynumber.domain.model.InterstitialPlacement
import kotlinx.coroutines.flow.Flow

/** The SDK's Android-side contracts. */
interface PluginDomainApi {

    /** Interstitials the SDK shows on the app's screens. The stand-in shows none. */
    interface INativeInterstitialInteractor {
        /** How an interstitial ended: skipped, or shown (the game scene's in-game interval restarts on it; the stand-in shows none). */
        enum class Result { Skipped, Shown }

        /** Results of the plain interstitials at [placement] shown for the screen [screenKey]. */
        fun getResultFlow(screenKey: String, placement: InterstitialPlacement, restored: Boolean): Flow<Result>

        /** Results of the delayed interstitials at [placement] shown for [screenKey]. */
        fun getDelayedInterstitialResultFlow(screenKey: String, placement: InterstitialPlacement, restored: Boolean): Flow<Result>

        /** States (result and the show's params) of the interstitials at [placement] for [screenKey]. */
        fun getStateFlow(screenKey: String, placement: InterstitialPlacement, restored: Boolean): Flow<IState<Result, *>>

        /** Whether an interstitial at [placement] could be shown now. */
        suspend fun isPossibleToShow(placement: InterstitialPlacement): Boolean

        /** Loads an interstitial for [placement] ahead of its show. */
        suspend fun preload(placement: InterstitialPlacement)

        suspend fun showInterstitial(screenKey: String, placement: InterstitialPlacement)

        suspend fun showDelayedInterstitial(params: DelayedInterstitialParams, screenKey: String, placement: InterstitialPlacement)

        suspend fun showStateInterstitial(params: StateInterstitialParams, screenKey: String, placement: InterstitialPlacement)
    }

    /** Rewarded videos the SDK shows on the app's screens. The stand-in shows none. */
    interface INativeRewardedVideoInteractor {
        /**
         * How a rewarded video ended. The app's managers branch on the ordinal: 0 rewarded, 1 no
         * ad to show, 2 and 3 end without action (their names are not shown by the app).
         */
        enum class Result { Rewarded, NoAd, Closed, Failed }

        /** States of the rewarded videos of [type] shown for the screen [screenKey]. */
        fun getStateFlow(screenKey: String, type: Any, restored: Boolean): Flow<IState<Result, *>>

        /** Shows a rewarded video of [type] for [screenKey]; [params] come back in its state. */
        suspend fun showWithParams(screenKey: String, type: Any, params: Any?)
    }

    /** Activity results the SDK listens to. */
    interface IOnActivityResultInteractor

    /** Data the app hands the SDK when it migrates from an older SDK. */
    interface IPluginMigrationDataProvider {
        val dataProvider_6_0_0: IPluginMigrationDataProvider_6_0_0
    }

    /** Data of SDK 6.0.0 to migrate. */
    interface IPluginMigrationDataProvider_6_0_0 {
        /** The app's data to migrate, or null when there is nothing to migrate. */
        suspend fun getMigrationData(): MigrationDataResult?

        /** Called once the SDK has taken the data over. */
        suspend fun onCompeted()
    }
}
