/*
 * Describes remote-config values in nullable form, where a null member means the value is absent.
 * Most members share their name and wrapper type with IRemoteConfigModel and only add the ?. The
 * exceptions keep rawer forms: contentOrder is one String rather than a list of image ids,
 * goesForegroundTimeToLoad and goesForegroundTimeInBackground are Long, and
 * tutorialLikesGameStarts is Int. goesForegroundTimeInBackgroundPausePopup still uses
 * TimeOutMinutes, so it and its sibling are not interchangeable. The five rate-us members of
 * IRemoteConfigModel have no entry here, so an IRemoteConfigModel cannot take them from this
 * interface.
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
import com.garvolor.common.time.TimeOutMinutes
import com.garvolor.common.time.TimeOutSeconds
import com.garvolor.colorbynumber.domain.model.PictureCompletedCount

/**
 * Members follow a different order from IRemoteConfigModel; for example,
 * rewardedLevelFirstTimePositions, settingsRemoveAdsEnabled, getRewardPopupEnabled and the V2
 * music and vibration defaults sit elsewhere. When mapping one interface to the other, pair fields
 * by name, not by position. Where both sides use the same wrapper, such as Duration2,
 * TimeOutSeconds or Percent, no type conversion is needed beyond handling null. Any reader has to
 * handle null for every property, either with a fallback or by skipping it, because no member is
 * guaranteed to be present.
 */
interface IRemoteConfigRemoteModel {
    /**
     * Null here, as in each member below, stands for no value. The model's
     * audioAdsAttemptFirstTime is a plain Int, so a null cannot pass through to it and has to be
     * replaced by some value.
     */
    val audioAdsAttemptFirstTime: Int?
    val audioAdsEnabled: Boolean?
    val autoSelectColor: Boolean?
    val bonusBucketAvailable: Boolean?
    val categories: CategoriesSequence?
    val categoryInfoPanelEnabled: Boolean?
    val colorSelectionLongTapDuration: Duration2?
    val contentOrder: String?
    val continuePreviousPictureEnabled: Boolean?
    val defaultBuckets: Int?
    val defaultHints: Int?
    val displayAndroidSystemButtons: Boolean?
    val displayPaletteShapesCounter: Boolean?
    val facebookShareType: String?
    val galleryScrollButton: GalleryScrollButton?
    val gameEndButton: GameEndButton?
    val goesForegroundTimeInBackgroundPausePopup: TimeOutMinutes?
    val goesForegroundTimeToLoadPausePopup: Duration2?
    val hideCompletedColors: Boolean?
    val extraTouchZone: Millimeters?
    val longTapExtraTouchZone: LongTapExtraTouchZone?
    val infoSystemPopupCooldown: Int?
    val interstitialInGame: Boolean?
    val interstitialInGameInterval: List<InterstitialInGameInterval>?
    val interstitialLevelFirstTime: PictureCompletedCount?
    val interstitialLevelFirstTimePositions: InterstitialLevelFirstTimePositions?
    val interstitialPleaseWaitTime: TimeOutSeconds?
    val magnifierZoomReset: Boolean?
    val adBreakRewardMagnifierCount: AdBreakRewardMagnifierCount?
    val openedPictureWidthPercentPhone: Percent?
    val openedPictureWidthPercentTabletLandscape: Percent?
    val openedPictureWidthPercentTabletPortrait: Percent?
    val pausePopupEnabled: Boolean?
    val pausePopupContentOrder: List<ImageId>?
    val premiumOptionEnabled: Boolean?
    val premiumOptionFirstTime: Int?
    val previewTags: List<PreviewTag>?
    val randomizeColorPalette: Boolean?
    val showNumbersSwitcher: Boolean?
    val playRewardedWithoutAd: Boolean?
    val rewardedLimitedHintsPerView: Int?
    val rewardedPopupIsShown: Boolean?
    val rewardedLimitedPause: TimeOutSeconds?
    val showNextPictureOnGameEnd: NextPictureType?
    val showNextPictureOnPausePopup: NextPictureType?
    val rewardedVideoHintsPerView: Int?
    val rewardedVideoBucketsPerView: Int?
    val rewardedLimitedTime: TimeOutSeconds?
    val rewardedPicturesType: RewardedPicturesType?
    val rewardedLevelFirstTimePositions: RewardedLevelFirstTimePositions?
    val shapeColoringEffectEnabled: Boolean?
    val settingsColoringEffectEnabled: Boolean?
    val settingsAutoColorEnabled: Boolean?
    val settingsShapeBackgroundEnabled: Boolean?
    val highlightedShapesBackground: HighlightedShapesBackground?
    val settingsSoundDefaultV2: Boolean?
    val settingsRemoveAdsEnabled: Boolean?
    val shopEnabled: Boolean?
    val showCalendar: Boolean?
    val showNewPicturesText: Boolean?
    val rewardedVideoIconIsVisible: Boolean?
    val unlimitedBucketsEnabled: Boolean?
    val unlimitedHintsEnabled: Boolean?
    val splashWaitTime: TimeOutSeconds?
    val splashStoreWaitTime: TimeOutSeconds?
    val dailyNotificationEnabled: Boolean?
    val newsNotificationEnabled: Boolean?
    val goesForegroundTimeToLoad: Long?
    val goesForegroundTimeInBackground: Long?
    val headerInfoSystemTimeInterval: Int?
    val userIdleTime: Int?
    val inProgressPicturesCounterEnabled: Boolean?
    val likeEnabled: Boolean?
    val hintPromotionOnIdleTime: Long?
    val trialSubscriptionDuration: Int?
    val loadingHintsEnabled: Boolean?
    val showOnboardPinch: Boolean?
    val showOnboardSelectColor: Boolean?
    val showSelectColorOnIdle: Boolean?
    val preventAutoSleep: Boolean?
    val infoSystemPopupPosition: List<InfoSystemPopupPosition>?
    val infoSystemShowFacebookToFBUsers: Boolean?
    val smartlookSessionsToRecord: SessionsCount?
    val tutorialLikesGameStarts: Int?
    val getRewardPopupEnabled: Boolean?
    val tutorials: List<TutorialItem>?
    val vibrationPositions: List<VibrationPosition>?
    val audioIconInterCooldown: TimeOutSeconds?
    val inGameAudioIconMaxProgress: Percent?
    val inGameAudioIconInterval: TimeOutSeconds?
    val settingsMusicDefaultV2: Boolean?
    val settingsVibrationDefaultV2: Boolean?
    val difficultySelectorEnabled: Boolean?
    val goodEyeSeconds: TimeOutSeconds?
    val circleColoringMode: CircleColoringMode?
    val contentOrderNewPictures: ContentOrderNewPictures?
    val bckOptionsNewContent: List<HighlightedShapesBackground>?
    val bckOptionsOldContent: List<HighlightedShapesBackground>?
    val contentDeliveryOrderByDays: List<ContentDeliveryOrderByDaysItem>?
    val gameEndRewardBucketCount: BucketsCount?
}
