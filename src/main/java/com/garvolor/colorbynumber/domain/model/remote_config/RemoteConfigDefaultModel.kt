/*
 * A data class that holds a fallback value for every setting declared by IRemoteConfigModel, and
 * each constructor parameter overrides one property of that interface. Because every parameter has
 * a default, a no-argument constructor call yields a complete configuration, and named arguments
 * or copy() can replace single values. Most defaults are plain literals or small wrapper types.
 * The two picture-order lists are parsed from strings when the object is built, and the day-based
 * delivery plan is written out as nested lists.
 */
package com.garvolor.colorbynumber.domain.model.remote_config

import com.garvolor.colorbynumber.domain.model.AdBreakRewardMagnifierCount
import com.garvolor.colorbynumber.domain.model.BucketsCount
import com.garvolor.colorbynumber.domain.model.CircleColoringMode
import com.garvolor.colorbynumber.domain.model.ContentDeliveryOrderByDaysItem
import com.garvolor.colorbynumber.domain.model.ContentOrderNewPictures
import com.garvolor.colorbynumber.domain.model.ContentPosition
import com.garvolor.colorbynumber.domain.model.DayPosition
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
import com.garvolor.common.time.TimeOutMinutes
import com.garvolor.common.time.Duration
import com.garvolor.common.time.FreeTrialPeriod
import com.garvolor.common.time.TimeOutSeconds
import com.garvolor.colorbynumber.domain.model.PictureCompletedCount
import com.garvolor.colorbynumber.domain.model.GameStartsCount

/**
 * Kotlin evaluates default expressions on each constructor call that omits the argument. So every
 * no-argument construction splits and parses both id strings again, for example 21 ids into
 * contentOrder and 50 into pausePopupContentOrder. A piece that is not a valid Long would throw
 * NumberFormatException during construction. rateUsAppearanceSpots takes every entry of its enum.
 * contentDeliveryOrderByDays lists ContentPosition.New only for DayPosition(1), while
 * DayPosition(0) starts with ContentOrder. The two background option lists share the same six
 * values in the same order. Data class equality compares every property, including these lists.
 */
data class RemoteConfigDefaultModel(
    override val trialSubscriptionDuration: Int = 7,
    override val rewardedVideoHintsPerView: Int = 1,
    override val rewardedVideoBucketsPerView: Int = 1,
    override val rateUsMode: RateUsMode = RateUsMode.CUSTOM,
    override val rateUsAppearanceSpots: List<RateUsAppearanceSpot> = RateUsAppearanceSpot.entries.toList(),
    override val rateUsCooldown: FreeTrialPeriod = FreeTrialPeriod(14),
    override val rateUsCompletedGamesFirstShow: Int = 4,
    override val rateUsCompletedGamesInterval: Int = 200,
    override val showOnboardSelectColor: Boolean = true,
    override val showOnboardPinch: Boolean = true,
    override val autoSelectColor: Boolean = true,
    override val randomizeColorPalette: Boolean = true,
    override val hideCompletedColors: Boolean = true,
    override val showSelectColorOnIdle: Boolean = true,
    override val userIdleTime: Int = 20,
    override val bonusBucketAvailable: Boolean = true,
    override val showNewPicturesText: Boolean = true,
    override val rewardedVideoIconIsVisible: Boolean = true,
    override val goesForegroundTimeInBackground: TimeOutMinutes = TimeOutMinutes(5),
    override val goesForegroundTimeToLoad: Duration = Duration(1000),
    override val showCalendar: Boolean = true,
    override val infoSystemPopupPosition: List<InfoSystemPopupPosition> = emptyList(),
    override val infoSystemPopupCooldown: Int = 20,
    override val infoSystemShowFacebookToFBUsers: Boolean = true,
    override val rewardedPopupIsShown: Boolean = true,
    override val facebookShareType: String = "picture",
    override val headerInfoSystemTimeInterval: Int = 10,
    override val defaultHints: Int = 2,
    override val defaultBuckets: Int = 2,
    override val dailyNotificationEnabled: Boolean = true,
    override val newsNotificationEnabled: Boolean = true,
    override val playRewardedWithoutAd: Boolean = true,
    override val premiumOptionEnabled: Boolean = true,
    override val rewardedPicturesType: RewardedPicturesType = RewardedPicturesType.REWARDED,
    override val settingsMusicDefaultV2: Boolean = true,
    override val settingsSoundDefaultV2: Boolean = true,
    override val settingsVibrationDefaultV2: Boolean = true,
    override val hintPromotionOnIdleTime: Long = 0L,
    override val displayAndroidSystemButtons: Boolean = true,
    override val extraTouchZone: Millimeters = Millimeters(8),
    override val interstitialInGame: Boolean = true,
    override val interstitialInGameInterval: List<InterstitialInGameInterval> = emptyList(),
    override val rewardedLimitedHintsPerView: Int = 2,
    override val rewardedLimitedPause: TimeOutSeconds = TimeOutSeconds(8),
    override val rewardedLimitedTime: TimeOutSeconds = TimeOutSeconds(10),
    override val showNextPictureOnGameEnd: NextPictureType = NextPictureType.PICTURES_AND_INFO_SYSTEM,
    override val interstitialPleaseWaitTime: TimeOutSeconds = TimeOutSeconds(0),
    override val smartlookSessionsToRecord: SessionsCount = SessionsCount(0),
    override val adBreakRewardMagnifierCount: AdBreakRewardMagnifierCount = AdBreakRewardMagnifierCount(1),
    override val gameEndRewardBucketCount: BucketsCount = BucketsCount(1),
    // Default picture order, given as comma-separated image ids
    override val contentOrder: List<ImageId> = "5473987,387393,3442646,8352282,2249074,4720323,8813218,4037607,6337769,9690871,3277394,7738337,3182583,2719786,8382667,8395637,5567087,2401490,7691663,104157,9722372".split(
        ","
    ).map { ImageId(it.toLong()) },
    override val colorSelectionLongTapDuration: Duration = Duration(300),
    override val inProgressPicturesCounterEnabled: Boolean = true,
    override val pausePopupEnabled: Boolean = false,
    override val goesForegroundTimeToLoadPausePopup: Duration = Duration(1000),
    override val goesForegroundTimeInBackgroundPausePopup: TimeOutMinutes = TimeOutMinutes(5),
    override val pausePopupContentOrder: List<ImageId> = "308173596,307645560,305739642,307793710,308385393,309124980,30258387,304219080,308110897,307238726,309292170,309806789,306938153,304111980,30675627,302082522,309920981,309097765,309381612,30912863,308753160,305115045,306936011,304665099,308557731,308674646,308559153,301612234,30510572,307667278,30666235,302806314,302970167,301913153,305226920,305890961,301981439,304241287,304370247,306697002,303608430,304230582,307922850,308787405,303966216,304206534,302072757,301371259,302718047,303769477".split(
        ","
    ).map { ImageId(it.toLong()) },
    override val showNextPictureOnPausePopup: NextPictureType = NextPictureType.PICTURES_ONLY,
    override val premiumOptionFirstTime: Int = 0,
    override val longTapExtraTouchZone: LongTapExtraTouchZone = LongTapExtraTouchZone(Millimeters(8)),
    override val unlimitedBucketsEnabled: Boolean = false,
    override val unlimitedHintsEnabled: Boolean = false,
    override val contentOrderNewPictures: ContentOrderNewPictures = ContentOrderNewPictures(null, null),
    override val contentDeliveryOrderByDays: List<ContentDeliveryOrderByDaysItem> = listOf(
        ContentDeliveryOrderByDaysItem(
            DayPosition(0), listOf(ContentPosition.ContentOrder, ContentPosition.Other)
        ),
        ContentDeliveryOrderByDaysItem(
            DayPosition(1),
            listOf(ContentPosition.New, ContentPosition.ContentOrder, ContentPosition.Other)
        )
    ),
    override val settingsShapeBackgroundEnabled: Boolean = true,
    override val highlightedShapesBackground: HighlightedShapesBackground = HighlightedShapesBackground.GrayWhiteChessOld,
    override val shapeColoringEffectEnabled: Boolean = true,
    override val settingsColoringEffectEnabled: Boolean = true,
    override val vibrationPositions: List<VibrationPosition> = listOf(
        VibrationPosition.COLOR_COMPLETED,
        VibrationPosition.LONG_TAP_SHAPE_SELECTED,
        VibrationPosition.OPTION_TOGGLE
    ),
    override val settingsAutoColorEnabled: Boolean = true,
    override val categoryInfoPanelEnabled: Boolean = false,
    override val difficultySelectorEnabled: Boolean = false,
    override val preventAutoSleep: Boolean = true,
    override val likeEnabled: Boolean = true,
    override val tutorialLikesGameStarts: GameStartsCount = GameStartsCount(0),
    override val shopEnabled: Boolean = true,
    override val getRewardPopupEnabled: Boolean = false,
    override val settingsRemoveAdsEnabled: Boolean = true,
    override val continuePreviousPictureEnabled: Boolean = true,
    override val splashStoreWaitTime: TimeOutSeconds = TimeOutSeconds(3),
    override val splashWaitTime: TimeOutSeconds = TimeOutSeconds(3),
    override val audioIconInterCooldown: TimeOutSeconds = TimeOutSeconds(30),
    override val inGameAudioIconInterval: TimeOutSeconds = TimeOutSeconds(180),
    override val inGameAudioIconMaxProgress: Percent = Percent(80),
    override val audioAdsAttemptFirstTime: Int = 3,
    override val audioAdsEnabled: Boolean = false,
    override val categories: CategoriesSequence = CategoriesSequence.Default,
    override val gameEndButton: GameEndButton = GameEndButton.Hidden,
    override val rewardedLevelFirstTimePositions: RewardedLevelFirstTimePositions = RewardedLevelFirstTimePositions(emptyList()),
    override val interstitialLevelFirstTimePositions: InterstitialLevelFirstTimePositions = InterstitialLevelFirstTimePositions(
        emptyList()
    ),
    override val interstitialLevelFirstTime: PictureCompletedCount = PictureCompletedCount(0),
    override val magnifierZoomReset: Boolean = false,
    override val previewTags: List<PreviewTag> = emptyList(),
    override val galleryScrollButton: GalleryScrollButton = GalleryScrollButton.Disabled,
    override val openedPictureWidthPercentPhone: Percent = Percent(100),
    override val openedPictureWidthPercentTabletPortrait: Percent = Percent(95),
    override val openedPictureWidthPercentTabletLandscape: Percent = Percent(100),
    override val circleColoringMode: CircleColoringMode = CircleColoringMode.Disabled,
    override val showNumbersSwitcher: Boolean = false,
    override val displayPaletteShapesCounter: Boolean = false,
    override val bckOptionsNewContent: List<HighlightedShapesBackground> = listOf(
        HighlightedShapesBackground.Gray,
        HighlightedShapesBackground.White,
        HighlightedShapesBackground.GrayWhiteChess,
        HighlightedShapesBackground.BlueWhiteChess,
        HighlightedShapesBackground.GrayWhiteChessOld,
        HighlightedShapesBackground.BlueWhiteChessOld
    ),
    override val bckOptionsOldContent: List<HighlightedShapesBackground> = listOf(
        HighlightedShapesBackground.Gray,
        HighlightedShapesBackground.White,
        HighlightedShapesBackground.GrayWhiteChess,
        HighlightedShapesBackground.BlueWhiteChess,
        HighlightedShapesBackground.GrayWhiteChessOld,
        HighlightedShapesBackground.BlueWhiteChessOld
    )
    , override val loadingHintsEnabled: Boolean = true
    , override val goodEyeSeconds: TimeOutSeconds = TimeOutSeconds(0), override val tutorials: List<TutorialItem> = listOf(
        TutorialItem.PickColor,
        TutorialItem.Zoom,
    )
): IRemoteConfigModel
