/*
 * Gives a closed set of singleton sources a popup can be shown from, each carrying a fixed string
 * in rawValue.
 */
package com.garvolor.colorbynumber.domain.model.analytics.param

/**
 * rawValue is passed in by each object rather than taken from its class name, so renaming an
 * object leaves the string unchanged.
 */
sealed class PopupSource(val rawValue: String) {
    data object AdBreak : PopupSource("AdBreak")
    data object ContinuePrevious : PopupSource("ContinuePrevious")
    data object DifficultySelector : PopupSource("DifficultySelector")
    data object UnlockRewardedPicture : PopupSource("UnlockRewardedPicture")
    data object PictureCompleted : PopupSource("PictureCompleted")
    data object Premium : PopupSource("Premium")
    data object Shop : PopupSource("Shop")
    data object GameEndReward : PopupSource("GameEndReward")
    data object SuccessPurchase : PopupSource("SuccessPurchase")
    data object AskToContinue : PopupSource("AskToContinue")
    data object NoBuckets : PopupSource("NoBuckets")
    data object NoHints : PopupSource("NoHints")
    data object GameLoading : PopupSource("GameLoading")
    data object GamePause : PopupSource("GamePause")
    data object NoConnection : PopupSource("NoConnection")
    data object SomethingWentWrong : PopupSource("SomethingWentWrong")
    /**
     * A new object here makes any exhaustive when over PopupSource without an else branch fail to
     * compile until it is handled.
     */
    data object NoVideoAds : PopupSource("NoVideoAds")
}
