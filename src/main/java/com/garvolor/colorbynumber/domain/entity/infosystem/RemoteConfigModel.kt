/*
 * Holds the app's remote configuration as one immutable value that meets the RemoteConfig contract
 * from the info-system library. Each setting is a constructor property with a default, so
 * RemoteConfigModel() on its own gives a complete configuration. A data class copy can change
 * single settings and keep the rest. The subscription product ids default to the values of the
 * SubscriptionProduct enum, and the banner, popup-screen and reaction settings default to that
 * library's enum constants.
 */
package com.garvolor.colorbynumber.domain.entity.infosystem

import app.infosystem.config.BannerAlignment
import app.infosystem.config.BannerPosition
import app.infosystem.config.InfoSystemReaction
import app.infosystem.config.RemoteConfig
import app.infosystem.config.ScreenType
import app.infosystem.config.SubscriptionProduct

/**
 * Every property except amountOfSkippedInterstitials overrides a RemoteConfig member, so that one
 * is reachable only through this concrete type and not through the interface. Several members are
 * nullable. Of these, abTests defaults to null and the others default to a value, but code reading
 * them through RemoteConfig still has to handle null. Equality and hashing cover all constructor
 * properties, so two instances with the same settings compare equal. infoSystemPopupPosition
 * starts as an empty list rather than null.
 */
data class RemoteConfigModel(
        override val trialSubscriptionDuration: Int = 7,
        override val weekSubscriptionProductId: String = SubscriptionProduct.WEEK.value,
        override val monthSubscriptionProductId: String = SubscriptionProduct.MONTH.value,
        override val yearSubscriptionProductId: String = SubscriptionProduct.YEAR.value,
        override val bannerPosition: BannerPosition = BannerPosition.BOTTOM,
        override val bannerAlignmentPhone: BannerAlignment = BannerAlignment.CENTER,
        override val bannerAlignmentTablet: BannerAlignment = BannerAlignment.CENTER,
        override val showNextEventBanner: Boolean = false,
        override val showBannerInMainMenu: Boolean = false,
        override val bannerLoadingTimeoutAndroid: Long = 60,
        override val interstitialLoadingTimeoutAndroid: Long = 60,
        override val rewardedVideoLoadingTimeoutAndroid: Long = 60,
        override val rewardedVideoHintsPerView: Int = 4,
        override val rewardedVideoBucketsPerView: Int = 2,
        override val rateUsCompletedCountFirstTime: Int = 8,
        override val rateUsCompletedCountOther: Int = 10,
        override val showOnboardSelectColor: Boolean = true,
        override val showOnboardPinch: Boolean = true,
        override val autoSelectColor: Boolean = false,
        override val randomizeColorPalette: Boolean = true,
        override val disableInterstitialForFirstSession: Boolean = false,
        override val showInterstitialAfterRewarded: Boolean = true,
        override val hideCompletedColors: Boolean = true,
        override val showSelectColorOnIdle: Boolean = true,
        override val userIdleTime: Int = 20,
        override val showNewPicturesText: Boolean = true,
        override val rewardedVideoIconIsVisible: Boolean = true,
        override val showAlternativePremiumPopup: Boolean = false,
        override val goesForegroundReaction: InfoSystemReaction = InfoSystemReaction.POPUP,
        override val goesForegroundTimeInBackground: Long = 30,
        override val goesForegroundTimeToLoad: Long = 2000,
        override val showCalendar: Boolean = true,
        override val infoSystemPopupPosition: List<ScreenType> = emptyList(),
        override val infoSystemPopupCooldown: Int = 20,
        override val infoSystemShowFacebookToFBUsers: Boolean = true,
        override val alternativeInfoSystemPremiumBanner: Boolean? = false,
        override val alternativeInfoSystemPremiumPopup: Boolean? = false,
        override val alternativeInfoSystemFacebookBanner: Boolean? = false,
        override val rewardedPopupIsShown: Boolean = true,
        override val facebookShareType: String? = "picture",
        override val gameplayUiTypeIPhone: Int? = 3,
        override val gameplayUiTypeIPad: Int? = 3,
        val amountOfSkippedInterstitials: Int = 1,
        override val abTests: Map<String, String>? = null,
        override val headerInfoSystemTimeInterval: Int? = 10,
        override val rotationEnabledTablet: Boolean = true,
        override val defaultHints: Int = 3,
        override val defaultBuckets: Int = 3,
        override val dailyNotificationEnabled: Boolean = true,
        override val newsNotificationEnabled: Boolean = true,
        override val noAdShowFirstTime: Int = 3,
        override val noAdShowInterval: Int = 5,
        override val showPopupForRewardedPictures: Boolean = true,
        override val showPopupForRewardedBonuses: Boolean = true
) : RemoteConfig
