/*
 * Holds one snapshot of remote configuration values as an immutable data class that implements
 * RemoteConfig, so any code that reads settings through that interface can take this object
 * directly. Every property is nullable, so a setting absent from the snapshot shows up as null and
 * each reader must choose its own fallback. Besides the interface overrides, the class carries
 * four values of its own: id, amountOfSkippedInterstitials, hintsCountPerGame and
 * bucketsCountPerGame. These four can be reached only through this concrete type, not through
 * RemoteConfig.
 */
package app.entities

import app.infosystem.config.BannerAlignment
import app.infosystem.config.BannerPosition
import app.infosystem.config.InfoSystemReaction
import app.infosystem.config.RemoteConfig
import app.infosystem.config.ScreenType

/**
 * Because this is a data class, equals, hashCode and copy use every constructor property,
 * including id, so two entities with identical settings but different ids compare unequal. The
 * generated componentN functions and positional constructor calls follow the parameter order
 * below, so inserting or reordering a parameter silently shifts every destructuring and positional
 * call site; named arguments avoid that. copy lets a caller change a single setting, such as
 * userIdleTime, while keeping all the others.
 */
data class RemoteConfigEntity(
        val id: Int?,

        override val trialSubscriptionDuration: Int?,

        override val weekSubscriptionProductId: String?,

        override val monthSubscriptionProductId: String?,

        override val yearSubscriptionProductId: String?,

        override val bannerPosition: BannerPosition?,

        override val bannerAlignmentPhone: BannerAlignment?,

        override val bannerAlignmentTablet: BannerAlignment?,

        override val showNextEventBanner: Boolean?,

        override val showBannerInMainMenu: Boolean?,

        override val bannerLoadingTimeoutAndroid: Long?,

        override val interstitialLoadingTimeoutAndroid: Long?,

        override val rewardedVideoLoadingTimeoutAndroid: Long?,

        override val rewardedVideoHintsPerView: Int?,

        override val rewardedVideoBucketsPerView: Int?,

        override val rateUsCompletedCountFirstTime: Int?,

        override val rateUsCompletedCountOther: Int?,

        override val showOnboardSelectColor: Boolean?,

        override val showOnboardPinch: Boolean?,

        override val autoSelectColor: Boolean?,

        override val randomizeColorPalette: Boolean?,

        override val disableInterstitialForFirstSession: Boolean?,

        override val showInterstitialAfterRewarded: Boolean?,

        override val hideCompletedColors: Boolean?,

        override val showSelectColorOnIdle: Boolean?,

        override val userIdleTime: Int?,

        override val showNewPicturesText: Boolean?,

        override val rewardedVideoIconIsVisible: Boolean?,

        override val showAlternativePremiumPopup: Boolean?,

        override val goesForegroundReaction: InfoSystemReaction?,

        override val goesForegroundTimeInBackground: Long?,

        override val goesForegroundTimeToLoad: Long?,

        override val showCalendar: Boolean?,

        override val infoSystemPopupPosition: List<ScreenType>?,

        override val infoSystemPopupCooldown: Int?,

        override val infoSystemShowFacebookToFBUsers: Boolean?,

        override val alternativeInfoSystemPremiumBanner: Boolean?,

        override val alternativeInfoSystemPremiumPopup: Boolean?,

        override val alternativeInfoSystemFacebookBanner: Boolean?,

        override val rewardedPopupIsShown: Boolean?,

        override val facebookShareType: String?,

        override val gameplayUiTypeIPhone: Int?,

        override val gameplayUiTypeIPad: Int?,

        val amountOfSkippedInterstitials: Int?,

        override val abTests: Map<String, String>?,

        override val headerInfoSystemTimeInterval: Int?,

        override val rotationEnabledTablet: Boolean?,

        override val defaultHints: Int?,

        override val defaultBuckets: Int?,

        override val dailyNotificationEnabled: Boolean?,

        override val newsNotificationEnabled: Boolean?,

        override val noAdShowFirstTime: Int?,

        override val noAdShowInterval: Int?,

        override val showPopupForRewardedPictures: Boolean?,

        override val showPopupForRewardedBonuses: Boolean?,

        val hintsCountPerGame: Int?,

        val bucketsCountPerGame: Int?
) : RemoteConfig
