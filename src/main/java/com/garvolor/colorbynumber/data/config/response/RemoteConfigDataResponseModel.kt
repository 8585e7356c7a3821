/*
 * Holds the remote configuration that Moshi parses from JSON and exposes it through the
 * RemoteConfig interface. Most values pass straight through as nullable constructor properties,
 * where null means the key was absent or null. Four keys are read into enums from this package and
 * stored under json-prefixed fields, keeping the interface names free for overrides. Computed
 * getters translate those enums into the app.infosystem.config types on every access, so callers
 * only see the config-layer types.
 */
package com.garvolor.colorbynumber.data.config.response

import app.infosystem.config.BannerAlignment as ConfigBannerAlignment
import app.infosystem.config.BannerPosition as ConfigBannerPosition
import app.infosystem.config.InfoSystemReaction
import app.infosystem.config.RemoteConfig
import app.infosystem.config.ScreenType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates this adapter at compile time. The null defaults let keys that are missing from
 * the JSON fall back to null instead of failing the parse.
 */
@JsonClass(generateAdapter = true)
data class RemoteConfigDataResponseModel(
    override val trialSubscriptionDuration: Int? = null,
    override val weekSubscriptionProductId: String? = null,
    override val monthSubscriptionProductId: String? = null,
    override val yearSubscriptionProductId: String? = null,
    @Json(name = "bannerPosition")
    val jsonBannerPosition: BannerPosition? = null,
    @Json(name = "bannerAlignmentPhone")
    val jsonBannerAlignmentPhone: BannerAlignment? = null,
    @Json(name = "bannerAlignmentTablet")
    val jsonBannerAlignmentTablet: BannerAlignment? = null,
    override val showNextEventBanner: Boolean? = null,
    override val showBannerInMainMenu: Boolean? = null,
    override val bannerLoadingTimeoutAndroid: Long? = null,
    override val interstitialLoadingTimeoutAndroid: Long? = null,
    override val rewardedVideoLoadingTimeoutAndroid: Long? = null,
    override val rewardedVideoHintsPerView: Int? = null,
    override val rewardedVideoBucketsPerView: Int? = null,
    override val rateUsCompletedCountFirstTime: Int? = null,
    override val rateUsCompletedCountOther: Int? = null,
    override val showOnboardSelectColor: Boolean? = null,
    override val showOnboardPinch: Boolean? = null,
    override val autoSelectColor: Boolean? = null,
    override val randomizeColorPalette: Boolean? = null,
    override val disableInterstitialForFirstSession: Boolean? = null,
    override val showInterstitialAfterRewarded: Boolean? = null,
    override val hideCompletedColors: Boolean? = null,
    override val showSelectColorOnIdle: Boolean? = null,
    override val userIdleTime: Int? = null,
    override val showNewPicturesText: Boolean? = null,
    override val rewardedVideoIconIsVisible: Boolean? = null,
    override val showAlternativePremiumPopup: Boolean? = null,
    @Json(name = "goesForegroundReaction")
    val jsonGoesForegroundReaction: GoesToForegroundReaction? = null,
    override val goesForegroundTimeInBackground: Long? = null,
    override val goesForegroundTimeToLoad: Long? = null,
    override val showCalendar: Boolean? = null,
    @Json(name = "infoSystemPopupPosition")
    val jsonInfoSystemPopupPosition: List<InfoSystemPopupPosition>? = null,
    override val infoSystemPopupCooldown: Int? = null,
    override val infoSystemShowFacebookToFBUsers: Boolean? = null,
    override val alternativeInfoSystemPremiumBanner: Boolean? = null,
    override val alternativeInfoSystemPremiumPopup: Boolean? = null,
    override val alternativeInfoSystemFacebookBanner: Boolean? = null,
    override val rewardedPopupIsShown: Boolean? = null,
    override val facebookShareType: String? = null,
    override val gameplayUiTypeIPhone: Int? = null,
    override val gameplayUiTypeIPad: Int? = null,
    val amountOfSkippedInterstitials: Int?,
    override val abTests: Map<String, String>? = null,
    override val headerInfoSystemTimeInterval: Int? = null,
    override val rotationEnabledTablet: Boolean? = null,
    override val defaultHints: Int? = null,
    override val defaultBuckets: Int? = null,
    override val dailyNotificationEnabled: Boolean? = null,
    override val newsNotificationEnabled: Boolean? = null,
    override val noAdShowFirstTime: Int? = null,
    override val noAdShowInterval: Int? = null,
    override val showPopupForRewardedPictures: Boolean? = null,
    override val showPopupForRewardedBonuses: Boolean? = null
) : RemoteConfig {

    // The getters below are not constructor parameters, so the data class's equals, hashCode and
    // copy only see the json-prefixed fields. Each when has no else branch, so adding a constant
    // to a local enum stops compilation until that constant is mapped here.
    override val bannerPosition: ConfigBannerPosition?
        get() = when (jsonBannerPosition) {
            // Constants map one to one by name. For example, a parsed BannerPosition.LEFT is
            // returned as ConfigBannerPosition.LEFT.
            BannerPosition.TOP ->
                ConfigBannerPosition.TOP
            BannerPosition.BOTTOM ->
                ConfigBannerPosition.BOTTOM
            BannerPosition.LEFT ->
                ConfigBannerPosition.LEFT
            BannerPosition.RIGHT ->
                ConfigBannerPosition.RIGHT
            // An absent or null key stays null rather than being replaced by a default position.
            null -> null
        }

    // Phone and tablet alignments come from separate keys but share the same mapping table, so
    // either one can be null independently of the other.
    override val bannerAlignmentPhone: ConfigBannerAlignment?
        get() = when (jsonBannerAlignmentPhone) {
            BannerAlignment.INNER ->
                ConfigBannerAlignment.INNER
            BannerAlignment.OUTER ->
                ConfigBannerAlignment.OUTER
            BannerAlignment.CENTER ->
                ConfigBannerAlignment.CENTER
            null -> null
        }

    override val bannerAlignmentTablet: ConfigBannerAlignment?
        get() = when (jsonBannerAlignmentTablet) {
            BannerAlignment.INNER ->
                ConfigBannerAlignment.INNER
            BannerAlignment.OUTER ->
                ConfigBannerAlignment.OUTER
            BannerAlignment.CENTER ->
                ConfigBannerAlignment.CENTER
            null -> null
        }

    // Unlike the other mapped values, this one is non-null: a missing list becomes an empty list.
    // Elements are mapped in order and duplicates are kept, so [MENU, GAMEPLAY] yields
    // [ScreenType.MENU, ScreenType.GAMEPLAY]. A new list is built on every read.
    override val infoSystemPopupPosition: List<ScreenType>
        get() = jsonInfoSystemPopupPosition?.map {
            when (it) {
                InfoSystemPopupPosition.START ->
                    ScreenType.START
                InfoSystemPopupPosition.MENU ->
                    ScreenType.MENU
                InfoSystemPopupPosition.GAMEPLAY ->
                    ScreenType.GAMEPLAY
                // ALL is passed through as its own ScreenType value; it is not expanded into the
                // individual screens here.
                InfoSystemPopupPosition.ALL ->
                    ScreenType.ALL
            }
        } ?: listOf()

    // A null reaction stays null and is kept distinct from an explicit NONE, so callers can tell a
    // missing key apart from a configured no-op.
    override val goesForegroundReaction: InfoSystemReaction?
        get() = when (jsonGoesForegroundReaction) {
            // The three reactions map by name to InfoSystemReaction, in the same way as the banner
            // enums above.
            GoesToForegroundReaction.NONE -> InfoSystemReaction.NONE
            GoesToForegroundReaction.POPUP -> InfoSystemReaction.POPUP
            GoesToForegroundReaction.SPLASH -> InfoSystemReaction.SPLASH
            null -> null
        }
}
