/*
 * Declares the resolved set of remote-config values the app reads, where every member is non-null
 * and typed as a domain wrapper, enum or list rather than raw JSON text. It pairs with
 * IRemoteConfigRemoteModel, whose same-named members are all nullable and in a few cases rawer:
 * there, contentOrder is a String, goesForegroundTimeToLoad and goesForegroundTimeInBackground are
 * Long, and tutorialLikesGameStarts is an Int. The rate-us members exist only here. Extensions in
 * IRemoteConfigModelKt read contentDeliveryOrderByDays and the V2 sound, music and vibration
 * defaults.
 */
package com.garvolor.colorbynumber.domain.model.remote_config

import com.garvolor.colorbynumber.domain.model.AdBreakRewardMagnifierCount
import com.garvolor.colorbynumber.domain.model.BucketsCount
import com.garvolor.colorbynumber.domain.model.CircleColoringMode
import com.garvolor.colorbynumber.domain.model.ContentDeliveryOrderByDaysItem
import com.garvolor.colorbynumber.domain.model.ContentOrderNewPictures
import com.garvolor.colorbynumber.domain.model.GalleryScrollButton
import com.garvolor.colorbynumber.domain.model.GameStartsCount
import com.garvolor.colorbynumber.domain.model.HighlightedShapesBackground
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.InterstitialInGameInterval
import com.garvolor.colorbynumber.domain.model.InterstitialLevelFirstTimePositions
import com.garvolor.colorbynumber.domain.model.LongTapExtraTouchZone
import com.garvolor.colorbynumber.domain.model.Percent
import com.garvolor.colorbynumber.domain.model.PreviewTag
import com.garvolor.colorbynumber.domain.model.RewardedLevelFirstTimePositions
import com.garvolor.colorbynumber.domain.model.SessionsCount
import com.garvolor.colorbynumber.domain.model.TutorialItem
import com.garvolor.colorbynumber.domain.model.infosystem.InfoSystemPopupPosition
import com.garvolor.colorbynumber.domain.model.infosystem.RewardedPicturesType
import com.garvolor.common.time.Duration2
import com.garvolor.common.time.FreeTrialPeriod
import com.garvolor.common.time.TimeOutMinutes
import com.garvolor.common.time.TimeOutSeconds
import com.garvolor.colorbynumber.domain.model.PictureCompletedCount

/**
 * Every member is read-only and non-null, so callers use the values directly, and adding a member
 * means every implementation has to supply it.
 */
interface IRemoteConfigModel {
    val audioAdsAttemptFirstTime: Int
    val audioAdsEnabled: Boolean
    val autoSelectColor: Boolean
    val bonusBucketAvailable: Boolean
    val categories: CategoriesSequence
    val categoryInfoPanelEnabled: Boolean
    val colorSelectionLongTapDuration: Duration2
    /**
     * This is already split into image ids, while the remote counterpart holds the same key as one
     * String.
     */
    val contentOrder: List<ImageId>
    val continuePreviousPictureEnabled: Boolean
    val defaultBuckets: Int
    val defaultHints: Int
    val displayAndroidSystemButtons: Boolean
    val displayPaletteShapesCounter: Boolean
    val facebookShareType: String
    val galleryScrollButton: GalleryScrollButton
    val gameEndButton: GameEndButton
    val goesForegroundTimeInBackgroundPausePopup: TimeOutMinutes
    val goesForegroundTimeToLoadPausePopup: Duration2
    val hideCompletedColors: Boolean
    /**
     * Whole millimetres are wrapped in Millimeters, a data class, so instances compare by value
     * and callers read .value for the number.
     */
    val extraTouchZone: Millimeters
    val longTapExtraTouchZone: LongTapExtraTouchZone
    val infoSystemPopupCooldown: Int
    val interstitialInGame: Boolean
    val interstitialInGameInterval: List<InterstitialInGameInterval>
    val interstitialLevelFirstTime: PictureCompletedCount
    val interstitialLevelFirstTimePositions: InterstitialLevelFirstTimePositions
    val interstitialPleaseWaitTime: TimeOutSeconds
    val magnifierZoomReset: Boolean
    val adBreakRewardMagnifierCount: AdBreakRewardMagnifierCount
    val openedPictureWidthPercentPhone: Percent
    val openedPictureWidthPercentTabletLandscape: Percent
    val openedPictureWidthPercentTabletPortrait: Percent
    val pausePopupEnabled: Boolean
    val pausePopupContentOrder: List<ImageId>
    val premiumOptionEnabled: Boolean
    val premiumOptionFirstTime: Int
    val previewTags: List<PreviewTag>
    val randomizeColorPalette: Boolean
    val showNumbersSwitcher: Boolean
    val playRewardedWithoutAd: Boolean
    /**
     * This and the four rate-us members below have no counterpart in IRemoteConfigRemoteModel, so
     * an implementation cannot copy them over from that interface.
     */
    val rateUsMode: RateUsMode
    val rateUsCooldown: FreeTrialPeriod
    val rateUsCompletedGamesInterval: Int
    val rateUsCompletedGamesFirstShow: Int
    /**
     * Each entry is a serializable enum constant, ALL or PICTURE_COMPLETE, matching the JSON texts
     * "all" and "pictureComplete".
     */
    val rateUsAppearanceSpots: List<RateUsAppearanceSpot>
    val rewardedLevelFirstTimePositions: RewardedLevelFirstTimePositions
    val rewardedLimitedHintsPerView: Int
    val rewardedPopupIsShown: Boolean
    val rewardedLimitedPause: TimeOutSeconds
    val showNextPictureOnGameEnd: NextPictureType
    val showNextPictureOnPausePopup: NextPictureType
    val rewardedVideoHintsPerView: Int
    val rewardedVideoBucketsPerView: Int
    val rewardedLimitedTime: TimeOutSeconds
    val rewardedPicturesType: RewardedPicturesType
    val shapeColoringEffectEnabled: Boolean
    val settingsColoringEffectEnabled: Boolean
    val settingsAutoColorEnabled: Boolean
    val settingsRemoveAdsEnabled: Boolean
    val settingsShapeBackgroundEnabled: Boolean
    val highlightedShapesBackground: HighlightedShapesBackground
    /**
     * Callers read this through the unversioned settingsSoundDefault extension, which returns the
     * value unchanged; the music and vibration V2 flags work the same way.
     */
    val settingsSoundDefaultV2: Boolean
    val shopEnabled: Boolean
    val showCalendar: Boolean
    val showNewPicturesText: Boolean
    val rewardedVideoIconIsVisible: Boolean
    val unlimitedBucketsEnabled: Boolean
    val unlimitedHintsEnabled: Boolean
    val splashWaitTime: TimeOutSeconds
    val splashStoreWaitTime: TimeOutSeconds
    val dailyNotificationEnabled: Boolean
    val newsNotificationEnabled: Boolean
    /**
     * This is typed as Duration2 here but is a bare Long in the remote model;
     * goesForegroundTimeInBackground on the next line is likewise TimeOutMinutes here versus Long
     * there.
     */
    val goesForegroundTimeToLoad: Duration2
    val goesForegroundTimeInBackground: TimeOutMinutes
    val headerInfoSystemTimeInterval: Int
    val userIdleTime: Int
    val inProgressPicturesCounterEnabled: Boolean
    val likeEnabled: Boolean
    val hintPromotionOnIdleTime: Long
    val trialSubscriptionDuration: Int
    val loadingHintsEnabled: Boolean
    val preventAutoSleep: Boolean
    val infoSystemPopupPosition: List<InfoSystemPopupPosition>
    val infoSystemShowFacebookToFBUsers: Boolean
    val smartlookSessionsToRecord: SessionsCount
    /**
     * This is a GameStartsCount here but a plain Int in the remote model.
     */
    val tutorialLikesGameStarts: GameStartsCount
    val tutorials: List<TutorialItem>
    val showOnboardPinch: Boolean
    val showOnboardSelectColor: Boolean
    val showSelectColorOnIdle: Boolean
    val vibrationPositions: List<VibrationPosition>
    val settingsMusicDefaultV2: Boolean
    val settingsVibrationDefaultV2: Boolean
    val difficultySelectorEnabled: Boolean
    val audioIconInterCooldown: TimeOutSeconds
    val inGameAudioIconMaxProgress: Percent
    val inGameAudioIconInterval: TimeOutSeconds
    val goodEyeSeconds: TimeOutSeconds
    val circleColoringMode: CircleColoringMode
    val contentOrderNewPictures: ContentOrderNewPictures
    val bckOptionsNewContent: List<HighlightedShapesBackground>
    val bckOptionsOldContent: List<HighlightedShapesBackground>
    val getRewardPopupEnabled: Boolean
    /**
     * getCurrentDeliveryOrder searches this list from the end, so list order decides which entry
     * wins for a given active day, and an empty list gives no content positions.
     */
    val contentDeliveryOrderByDays: List<ContentDeliveryOrderByDaysItem>
    val gameEndRewardBucketCount: BucketsCount
}
