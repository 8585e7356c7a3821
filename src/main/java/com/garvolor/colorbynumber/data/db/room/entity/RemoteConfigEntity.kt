/*
 * Declares the Room table remote_config as a data class with no logic of its own, whose columns
 * are all nullable, so a stored null stands for a setting that has no value rather than false or
 * zero. Room builds the table from the constructor parameters, so renaming, adding, removing or
 * retyping a property changes the table schema.
 */
package com.garvolor.colorbynumber.data.db.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.garvolor.colorbynumber.domain.model.CircleColoringMode
import com.garvolor.colorbynumber.domain.model.GalleryScrollButton
import com.garvolor.colorbynumber.domain.model.HighlightedShapesBackground
import com.garvolor.colorbynumber.domain.model.InterstitialLevelFirstTimePositions
import com.garvolor.colorbynumber.domain.model.Percent
import com.garvolor.colorbynumber.domain.model.PreviewTag
import com.garvolor.colorbynumber.domain.model.RewardedLevelFirstTimePositions
import com.garvolor.colorbynumber.domain.model.TutorialItem
import com.garvolor.colorbynumber.domain.model.infosystem.InfoSystemPopupPosition
import com.garvolor.colorbynumber.domain.model.infosystem.RewardedPicturesType
import com.garvolor.colorbynumber.domain.model.remote_config.CategoriesSequence
import com.garvolor.colorbynumber.domain.model.remote_config.GameEndButton
import com.garvolor.colorbynumber.domain.model.remote_config.Millimeters
import com.garvolor.colorbynumber.domain.model.remote_config.NextPictureType
import com.garvolor.colorbynumber.domain.model.remote_config.RateUsAppearanceSpot
import com.garvolor.colorbynumber.domain.model.remote_config.RateUsMode
import com.garvolor.colorbynumber.domain.model.remote_config.VibrationPosition
import com.garvolor.common.time.FreeTrialPeriod
import com.garvolor.common.time.TimeOutSeconds
import com.garvolor.colorbynumber.domain.model.PictureCompletedCount

/**
 * Because id uses autoGenerate, Room treats an id of 0 (the default) or null as unset on insert
 * and assigns a new key, so a row built without an id is added as a new row rather than replacing
 * an existing one; passing an existing id is what makes an insert with a replace strategy or an
 * update target that row. Properties without a default value, such as trialSubscriptionDuration,
 * must be passed explicitly, even as null, while those ending in = null may be left out. Columns
 * typed as lists, a map or the domain and common types can only be stored through Room type
 * converters registered for the database.
 */
@Entity(tableName = "remote_config")
data class RemoteConfigEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int? = 0,
    val trialSubscriptionDuration: Int?,
    val rewardedVideoHintsPerView: Int?,
    val rewardedVideoBucketsPerView: Int?,
    val showOnboardSelectColor: Boolean?,
    val showOnboardPinch: Boolean?,
    val autoSelectColor: Boolean?,
    val randomizeColorPalette: Boolean?,
    val hideCompletedColors: Boolean?,
    val showSelectColorOnIdle: Boolean?,
    val userIdleTime: Int?,
    val bonusBucketAvailable: Boolean?,
    val showNewPicturesText: Boolean?,
    val rewardedVideoIconIsVisible: Boolean?,
    val goesForegroundTimeInBackground: Long?,
    val goesForegroundTimeToLoad: Long?,
    val showCalendar: Boolean?,
    val infoSystemPopupPosition: List<InfoSystemPopupPosition>?,
    val infoSystemPopupCooldown: Int?,
    val infoSystemShowFacebookToFBUsers: Boolean?,
    val rewardedPopupIsShown: Boolean?,
    val facebookShareType: String?,
    val headerInfoSystemTimeInterval: Int?,
    val defaultHints: Int?,
    val defaultBuckets: Int?,
    val dailyNotificationEnabled: Boolean?,
    val newsNotificationEnabled: Boolean?,
    val playRewardedWithoutAd: Boolean?,
    val premiumOptionEnabled: Boolean?,
    val rewardedPicturesType: RewardedPicturesType?,
    val settingsMusicDefaultV2: Boolean?,
    val settingsSoundDefaultV2: Boolean?,
    val settingsVibrationDefaultV2: Boolean?,
    val displayAndroidSystemButtons: Boolean?,
    val hintPromotionOnIdleTime: Long?,
    val extraTouchZone: Millimeters?,
    val interstitialInGame: Boolean?,
    val interstitialInGameInterval: String?,
    val rewardedLimitedHintsPerView: Int?,
    val rewardedLimitedPause: Long?,
    val rewardedLimitedTime: Long?,
    val showNextPictureOnGameEnd: NextPictureType?,
    val interstitialPleaseWaitTime: Long?,
    val smartlookSessionsToRecord: Int?,
    val adBreakRewardMagnifierCount: Int?,
    val gameEndRewardBucketCount: Int?,
    val contentOrder: String?,
    val colorSelectionLongTapDuration: Long?,
    val inProgressPicturesCounterEnabled: Boolean?,
    val pausePopupEnabled: Boolean?,
    val goesForegroundTimeToLoadPausePopupMs: Long?,
    val goesForegroundTimeInBackgroundPausePopup: Long?,
    val pausePopupContentOrder: String?,
    val showNextPictureOnPausePopup: NextPictureType?,
    val premiumOptionFirstTime: Int?,
    val longTapExtraTouchZone: Int?,
    val unlimitedBucketsEnabled: Boolean?,
    val unlimitedHintsEnabled: Boolean?,
    val contentOrderNewPictures: String?,
    val contentDeliveryOrderByDays: String?,
    val settingsShapeBackgroundEnabled: Boolean?,
    val highlightedShapesBackground: HighlightedShapesBackground?,
    val shapeColoringEffectEnabled: Boolean?,
    val settingsColoringEffectEnabled: Boolean?,
    val vibrationPositions: List<VibrationPosition>?,
    val settingsAutoColorEnabled: Boolean?,
    val categoryInfoPanelEnabled: Boolean?,
    val preventAutoSleep: Boolean?,
    val likeEnabled: Boolean?,
    val tutorialLikesGameStarts: Int?,
    val shopEnabled: Boolean?,
    val getRewardPopupEnabled: Boolean?,
    val difficultySelectorEnabled: Boolean? = null,
    val settingsRemoveAdsEnabled: Boolean? = null,
    val continuePreviousPictureEnabled: Boolean?,
    val splashStoreWaitTime: TimeOutSeconds?,
    val splashWaitTime: TimeOutSeconds?,
    val audioIconInterCooldown: TimeOutSeconds?,
    val inGameAudioIconInterval: TimeOutSeconds?,
    val inGameAudioIconMaxProgress: Percent?,
    val audioAdsAttemptFirstTime: Int? = null,
    val audioAdsEnabled: Boolean?,
    val categories: CategoriesSequence? = null,
    val gameEndButton: GameEndButton? = null,
    val abTests: Map<String, String>? = null,
    val rateUsMode: RateUsMode? = null,
    val rateUsAppearanceSpots: List<RateUsAppearanceSpot>? = null,
    val rateUsCooldown: FreeTrialPeriod? = null,
    val rateUsCompletedGamesFirstShow: Int? = null,
    val rateUsCompletedGamesInterval: Int? = null,
    val interstitialDisabledPositions: String? = null,
    val interstitialAttemptFirstTime: String? = null,
    val rewardedLevelFirstTimePositions: RewardedLevelFirstTimePositions? = null,
    val interstitialLevelFirstTimePositions: InterstitialLevelFirstTimePositions? = null,
    val interstitialLevelFirstTime: PictureCompletedCount? = null,
    val magnifierZoomReset: Boolean? = null,
    val previewTags: List<PreviewTag>? = null,
    val galleryScrollButton: GalleryScrollButton? = null,
    val openedPictureWidthPercentPhone: Percent? = null,
    val openedPictureWidthPercentTabletPortrait: Percent? = null,
    val openedPictureWidthPercentTabletLandscape: Percent? = null,
    val circleColoringMode: CircleColoringMode? = null,
    val showNumbersSwitcher: Boolean? = null,
    val displayPaletteShapesCounter: Boolean? = null,
    val bckOptionsNewContent: List<HighlightedShapesBackground>? = null,
    val bckOptionsOldContent: List<HighlightedShapesBackground>? = null,
    val loadingHintsEnabled: Boolean? = null,
    val goodEyeSeconds: TimeOutSeconds? = null,
    val tutorials: List<TutorialItem>? = null
)
