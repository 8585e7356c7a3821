// Stand-in for the in-house plugin SDK (com.garvolor.vbplugin), which is outside code from the
// app's maker and not in the tree: only the members the app calls, plain and local.
package com.garvolor.vbplugin.domain.core.apis

/** Why the app skipped an interstitial, as logged through [ICoreAdsApi.logInterstitialClientSkipped]. */
interface InterstitialReason

/** Skipped because an audio ad is playing or about to. */
class AudioAdSkippedReason : InterstitialReason

/** Skipped because the player has not yet completed the games the first interstitial waits for. */
class InterstitialLevelFirstTimeReason : InterstitialReason

/** Skipped because the placement's own games-completed threshold is not reached yet. */
class InterstitialLevelFirstTimePositionsReason : InterstitialReason

/** Skipped because the rate-us popup takes the interstitial's slot. */
class RateAppSkippedReason : InterstitialReason
