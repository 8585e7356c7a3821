/*
 * Converts an interstitial ResultState into a flat parcelable form, made of a result kind, an
 * optional failure reason and a nullable Long, and rebuilds a ResultState from it. The secondary
 * constructor maps each result onto these enums and also keeps the original object in a body
 * field. getResult maps the enums back and uses that field only to decide whether a Ready result
 * can still be returned as Ready.
 */
package com.garvolor.vbplugin.data.repository.parcelize.model

import android.os.Parcelable

import interstitial.AlreadyShowing
import interstitial.AppInBackground
import interstitial.ClientSkipped
import interstitial.CompleteSuccess
import interstitial.DelayFromLastAd
import interstitial.DelayFromPreviousAd
import interstitial.DelayedResultProvider
import interstitial.Loading
import interstitial.NoAd
import interstitial.NoAdapterForNetwork
import interstitial.NotLaunched
import interstitial.PositionDisabledByAdConfig
import interstitial.PositionDisabledByRemoteConfig
import interstitial.PremiumUser
import interstitial.ReadyFailed
import interstitial.RestoreFailed
import interstitial.Restored
import interstitial.ResultState
import interstitial.Undefined

import kotlinx.parcelize.Parcelize

import parcelize.ParcelizeFailReason
import parcelize.ParcelizeResult
import parcelize.ReadyAwaiter

/**
 * Простая обертка над [ResultState] с возможностью парсить в/из Parcel
 */
@Parcelize data class InterstitialDelayedResult(
    val parcelizeResult: ParcelizeResult,
    val parcelizeFailReason: ParcelizeFailReason?,
    val sinceLastShow: Long?
) : DelayedResultProvider, Parcelable {

    /**
     * Maps the result kind and, for Failed only, its reason; sinceLastShow is always null on this
     * path.
     */
    constructor(
        result: ResultState
    ) : this(
        parcelizeResult = when(result) {
            is ResultState.Failed -> ParcelizeResult.CompleteFailed
            CompleteSuccess -> ParcelizeResult.CompleteSuccess
            Loading -> ParcelizeResult.Loading
            is ResultState.Ready -> ParcelizeResult.Ready
            Restored -> ParcelizeResult.Restored
            ReadyFailed -> ParcelizeResult.ReadyFailed
        },
        parcelizeFailReason = if(result is ResultState.Failed) {
            // Each failure reason maps to the same-named ParcelizeFailReason entry.
            when(result.reason) {
                RestoreFailed -> ParcelizeFailReason.RestoreFailed
                AlreadyShowing -> ParcelizeFailReason.AlreadyShowing
                ClientSkipped -> ParcelizeFailReason.ClientSkipped
                AppInBackground -> ParcelizeFailReason.AppInBackground
                DelayFromPreviousAd -> ParcelizeFailReason.DelayFromPreviousAd
                DelayFromLastAd -> ParcelizeFailReason.DelayFromLastAd
                NoAd -> ParcelizeFailReason.NoAd
                NoAdapterForNetwork -> ParcelizeFailReason.NoAdapterForNetwork
                NotLaunched -> ParcelizeFailReason.NotLaunched
                PositionDisabledByAdConfig -> ParcelizeFailReason.PositionDisabledByAdConfig
                PositionDisabledByRemoteConfig -> ParcelizeFailReason.PositionDisabledByRemoteConfig
                PremiumUser -> ParcelizeFailReason.PremiumUser
                Undefined -> ParcelizeFailReason.Undefined
            }
        } else when(result) {
            // Every non-failed kind stores a null reason.
            CompleteSuccess -> null
            Loading -> null
            is ResultState.Ready -> null
            ReadyFailed -> null
            Restored -> null
            else -> throw NoWhenBranchMatchedException()
        },
        sinceLastShow = null
    ) {
        // Kept only in memory: @Parcelize writes only primary constructor properties, so an
        // instance read back from a Parcel has this field set to null.
        storedResult = result
    }

    /**
     * Set only by the secondary constructor; it stays null when the primary constructor is used or
     * after unparcelling.
     */
    private var storedResult: ResultState? = null

    /**
     * Rebuilds a fresh ResultState from the stored enums rather than returning the object it was
     * built from.
     */
    override fun getResult(): ResultState {
        return when (parcelizeResult) {
            ParcelizeResult.Restored -> Restored
            ParcelizeResult.Loading -> Loading
            ParcelizeResult.CompleteSuccess -> CompleteSuccess
            ParcelizeResult.CompleteFailed -> ResultState.Failed(
                reason = when (parcelizeFailReason) {
                    // A CompleteFailed kind with no stored reason is reported as RestoreFailed,
                    // e.g. InterstitialDelayedResult(CompleteFailed, null, null) yields
                    // Failed(RestoreFailed).
                    null,
                    ParcelizeFailReason.RestoreFailed -> RestoreFailed
                    ParcelizeFailReason.PremiumUser -> PremiumUser
                    ParcelizeFailReason.AlreadyShowing -> AlreadyShowing
                    ParcelizeFailReason.NotLaunched -> NotLaunched
                    ParcelizeFailReason.PositionDisabledByAdConfig -> PositionDisabledByAdConfig
                    ParcelizeFailReason.PositionDisabledByRemoteConfig -> PositionDisabledByRemoteConfig
                    ParcelizeFailReason.ClientSkipped -> ClientSkipped
                    ParcelizeFailReason.AppInBackground -> AppInBackground
                    ParcelizeFailReason.DelayFromPreviousAd -> DelayFromPreviousAd
                    ParcelizeFailReason.DelayFromLastAd -> DelayFromLastAd
                    ParcelizeFailReason.NoAdapterForNetwork -> NoAdapterForNetwork
                    ParcelizeFailReason.NoAd -> NoAd
                    ParcelizeFailReason.Undefined -> Undefined
                }
            )
            // A Ready result stays Ready only while the original Ready object is held in memory,
            // and it then gets a new ReadyAwaiter built on this wrapper.
            ParcelizeResult.Ready -> {
                val awaiter = storedResult
                // After a Parcel round trip storedResult is null, so a stored Ready kind comes
                // back as ReadyFailed.
                if(awaiter is ResultState.Ready) {
                    ResultState.Ready(
                        awaiter = ReadyAwaiter(this)
                    )
                } else ReadyFailed
            }
            // ReadyFailed maps straight back without looking at storedResult.
            ParcelizeResult.ReadyFailed -> ReadyFailed
        }
    }
}
