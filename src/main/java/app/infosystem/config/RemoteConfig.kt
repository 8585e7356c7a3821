/*
 * Read-only contract for remotely supplied settings covering ads, subscriptions, onboarding,
 * notifications, gameplay UI and the info system. Every property is nullable, so an implementation
 * can report any setting as absent and each caller must choose its own fallback.
 */
package app.infosystem.config

interface RemoteConfig {
    /**
     * The loading timeouts, goesForegroundTimeToLoad and goesForegroundTimeInBackground are Long,
     * while this cooldown and the other counts and intervals are Int. infoSystemPopupPosition is
     * nullable both as a list and per element, so consumers must handle null entries inside a
     * present list. abTests has the same string-to-string map shape as InfoSystemModel.abTests.
     */
    val infoSystemPopupCooldown: Int?
    val showOnboardSelectColor: Boolean?
    val showOnboardPinch: Boolean?
    val headerInfoSystemTimeInterval: Int?
    val disableInterstitialForFirstSession: Boolean?
    val showBannerInMainMenu: Boolean?
    val weekSubscriptionProductId: String?
    val monthSubscriptionProductId: String?
    val yearSubscriptionProductId: String?
    val showInterstitialAfterRewarded: Boolean?
    val rewardedVideoLoadingTimeoutAndroid: Long?
    val interstitialLoadingTimeoutAndroid: Long?
    val bannerLoadingTimeoutAndroid: Long?
    val bannerPosition: BannerPosition?
    val bannerAlignmentPhone: BannerAlignment?
    val bannerAlignmentTablet: BannerAlignment?
    val trialSubscriptionDuration: Int?
    val autoSelectColor: Boolean?
    val randomizeColorPalette: Boolean?
    val alternativeInfoSystemFacebookBanner: Boolean?
    val alternativeInfoSystemPremiumBanner: Boolean?
    val alternativeInfoSystemPremiumPopup: Boolean?
    val infoSystemShowFacebookToFBUsers: Boolean?
    val newsNotificationEnabled: Boolean?
    val dailyNotificationEnabled: Boolean?
    val facebookShareType: String?
    val showPopupForRewardedBonuses: Boolean?
    val showPopupForRewardedPictures: Boolean?
    val defaultHints: Int?
    val defaultBuckets: Int?
    val goesForegroundTimeToLoad: Long?
    val userIdleTime: Int?
    val showSelectColorOnIdle: Boolean?
    val showAlternativePremiumPopup: Boolean?
    val hideCompletedColors: Boolean?
    val showNextEventBanner: Boolean?
    val gameplayUiTypeIPhone: Int?
    val gameplayUiTypeIPad: Int?
    val rateUsCompletedCountFirstTime: Int?
    val rateUsCompletedCountOther: Int?
    val abTests: Map<String, String>?
    val goesForegroundReaction: InfoSystemReaction?
    val goesForegroundTimeInBackground: Long?
    val noAdShowFirstTime: Int?
    val noAdShowInterval: Int?
    val showCalendar: Boolean?
    val infoSystemPopupPosition: List<ScreenType?>?
    val rewardedVideoIconIsVisible: Boolean?
    val rewardedVideoHintsPerView: Int?
    val rewardedVideoBucketsPerView: Int?
    val showNewPicturesText: Boolean?
    val rewardedPopupIsShown: Boolean?
    val rotationEnabledTablet: Boolean?
}
