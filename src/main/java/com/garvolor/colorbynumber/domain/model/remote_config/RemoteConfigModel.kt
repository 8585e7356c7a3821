/*
 * Holds one immutable snapshot of app settings as a single data class that implements
 * IRemoteConfigModel, so callers can depend on the interface rather than this concrete type. The
 * settings mix plain Int and Boolean switches with wrapper types such as TimeOutSeconds,
 * Duration2, Percent and Millimeters, and with lists of positions, intervals, image ids and
 * tutorial items. The class contains no logic, shared state or required call order: whatever
 * builds it supplies every value, and readers only read properties.
 */
package com.garvolor.colorbynumber.domain.model.remote_config

import com.garvolor.colorbynumber.domain.model.AdBreakRewardMagnifierCount
import com.garvolor.colorbynumber.domain.model.BucketsCount
import com.garvolor.colorbynumber.domain.model.CircleColoringMode
import com.garvolor.colorbynumber.domain.model.ContentDeliveryOrderByDaysItem
import com.garvolor.colorbynumber.domain.model.ContentOrderNewPictures
import com.garvolor.colorbynumber.domain.model.GalleryScrollButton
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
import com.garvolor.colorbynumber.domain.model.GameStartsCount

/**
 * Every constructor parameter is an override val without a default, so building an instance needs
 * a value for every setting; adding a member to IRemoteConfigModel means adding a matching
 * parameter here and at each construction site. No ranges are checked here, so a zero or negative
 * Int, an empty list or a duplicate ImageId in contentOrder passes through unchanged to whichever
 * code reads it. The Int fields carry no unit in their types, unlike the TimeOutSeconds,
 * TimeOutMinutes and Duration2 fields. Being a data class, equals and hashCode compare every
 * property in turn, and lists compare by their elements. For example, two snapshots that differ
 * only in defaultHints, say 3 versus 5, are unequal. copy(defaultHints = 5) returns a new instance
 * and leaves the original untouched.
 */
data class RemoteConfigModel(
    override val trialSubscriptionDuration: Int,
    override val rewardedVideoHintsPerView: Int,
    override val rewardedVideoBucketsPerView: Int,
    override val rateUsMode: RateUsMode,
    override val rateUsAppearanceSpots: List<RateUsAppearanceSpot>,
    override val rateUsCooldown: FreeTrialPeriod,
    override val rateUsCompletedGamesFirstShow: Int,
    override val rateUsCompletedGamesInterval: Int,
    override val showOnboardSelectColor: Boolean,
    override val showOnboardPinch: Boolean,
    override val hideCompletedColors: Boolean,
    override val autoSelectColor: Boolean,
    override val randomizeColorPalette: Boolean,
    override val showSelectColorOnIdle: Boolean,
    override val userIdleTime: Int,
    override val showNewPicturesText: Boolean,
    override val rewardedVideoIconIsVisible: Boolean,
    override val goesForegroundTimeInBackground: TimeOutMinutes,
    override val goesForegroundTimeToLoad: Duration2,
    override val showCalendar: Boolean,
    override val infoSystemPopupPosition: List<InfoSystemPopupPosition>,
    override val infoSystemPopupCooldown: Int,
    override val infoSystemShowFacebookToFBUsers: Boolean,
    override val rewardedPopupIsShown: Boolean,
    override val facebookShareType: String,
    override val headerInfoSystemTimeInterval: Int,
    override val defaultHints: Int,
    override val defaultBuckets: Int,
    override val dailyNotificationEnabled: Boolean,
    override val newsNotificationEnabled: Boolean,
    override val settingsMusicDefaultV2: Boolean,
    override val settingsSoundDefaultV2: Boolean,
    override val settingsVibrationDefaultV2: Boolean,
    override val bonusBucketAvailable: Boolean,
    override val playRewardedWithoutAd: Boolean,
    override val premiumOptionEnabled: Boolean,
    override val rewardedPicturesType: RewardedPicturesType,
    override val hintPromotionOnIdleTime: Long,
    override val displayAndroidSystemButtons: Boolean,
    override val extraTouchZone: Millimeters,
    override val interstitialInGame: Boolean,
    override val interstitialInGameInterval: List<InterstitialInGameInterval>,
    override val rewardedLimitedHintsPerView: Int,
    override val rewardedLimitedPause: TimeOutSeconds,
    override val rewardedLimitedTime: TimeOutSeconds,
    override val showNextPictureOnGameEnd: NextPictureType,
    override val interstitialPleaseWaitTime: TimeOutSeconds,
    override val smartlookSessionsToRecord: SessionsCount,
    override val adBreakRewardMagnifierCount: AdBreakRewardMagnifierCount,
    override val gameEndRewardBucketCount: BucketsCount,
    override val contentOrder: List<ImageId>,
    override val colorSelectionLongTapDuration: Duration2,
    override val inProgressPicturesCounterEnabled: Boolean,
    override val pausePopupEnabled: Boolean,
    override val goesForegroundTimeToLoadPausePopup: Duration2,
    override val goesForegroundTimeInBackgroundPausePopup: TimeOutMinutes,
    override val pausePopupContentOrder: List<ImageId>,
    override val showNextPictureOnPausePopup: NextPictureType,
    override val premiumOptionFirstTime: Int,
    override val longTapExtraTouchZone: LongTapExtraTouchZone,
    override val unlimitedBucketsEnabled: Boolean,
    override val unlimitedHintsEnabled: Boolean,
    override val contentOrderNewPictures: ContentOrderNewPictures,
    override val contentDeliveryOrderByDays: List<ContentDeliveryOrderByDaysItem>,
    override val settingsShapeBackgroundEnabled: Boolean,
    override val highlightedShapesBackground: HighlightedShapesBackground,
    override val shapeColoringEffectEnabled: Boolean,
    override val settingsColoringEffectEnabled: Boolean,
    override val vibrationPositions: List<VibrationPosition>,
    override val settingsAutoColorEnabled: Boolean,
    override val categoryInfoPanelEnabled: Boolean,
    override val difficultySelectorEnabled: Boolean,
    override val preventAutoSleep: Boolean,
    override val likeEnabled: Boolean,
    override val tutorialLikesGameStarts: GameStartsCount,
    override val shopEnabled: Boolean,
    override val getRewardPopupEnabled: Boolean,
    override val settingsRemoveAdsEnabled: Boolean,
    override val continuePreviousPictureEnabled: Boolean,
    override val splashStoreWaitTime: TimeOutSeconds,
    override val splashWaitTime: TimeOutSeconds,
    override val inGameAudioIconMaxProgress: Percent,
    override val inGameAudioIconInterval: TimeOutSeconds,
    override val audioIconInterCooldown: TimeOutSeconds,
    override val audioAdsAttemptFirstTime: Int,
    override val audioAdsEnabled: Boolean,
    override val categories: CategoriesSequence,
    override val gameEndButton: GameEndButton,
    override val rewardedLevelFirstTimePositions: RewardedLevelFirstTimePositions,
    override val interstitialLevelFirstTimePositions: InterstitialLevelFirstTimePositions,
    override val interstitialLevelFirstTime: PictureCompletedCount,
    override val magnifierZoomReset: Boolean,
    override val previewTags: List<PreviewTag>,
    override val galleryScrollButton: GalleryScrollButton,
    override val openedPictureWidthPercentPhone: Percent,
    override val openedPictureWidthPercentTabletPortrait: Percent,
    override val openedPictureWidthPercentTabletLandscape: Percent,
    override val circleColoringMode: CircleColoringMode,
    override val showNumbersSwitcher: Boolean,
    override val displayPaletteShapesCounter: Boolean,
    override val bckOptionsNewContent: List<HighlightedShapesBackground>,
    override val bckOptionsOldContent: List<HighlightedShapesBackground>,
    override val loadingHintsEnabled: Boolean,
    override val goodEyeSeconds: TimeOutSeconds,
    override val tutorials: List<TutorialItem>,
): IRemoteConfigModel
