package com.garvolor.colorbynumber.data

import com.squareup.moshi.Moshi
import com.garvolor.colorbynumber.domain.model.remote_config.IRemoteConfigRemoteModel
import com.garvolor.colorbynumber.data.model.remote_config.RemoteConfigDataResponseModel
import com.garvolor.colorbynumber.domain.model.remote_config.toRawValue
import com.garvolor.common.coroutines.IDispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject
import com.garvolor.colorbynumber.domain.model.AdBreakRewardMagnifierCount
import com.garvolor.colorbynumber.domain.model.BucketsCount
import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.LongTapExtraTouchZone
import com.garvolor.colorbynumber.domain.model.SessionsCount
import com.garvolor.colorbynumber.domain.model.remote_config.CategoriesSequence
import com.garvolor.colorbynumber.domain.model.remote_config.GameEndButton
import com.garvolor.colorbynumber.domain.model.remote_config.Millimeters
import com.garvolor.colorbynumber.domain.model.remote_config.NextPictureType
import com.garvolor.colorbynumber.domain.model.remote_config.RemoteConfigRemoteModel
import com.garvolor.colorbynumber.data.repository.remote_config.mapper.toContentDeliveryOrderByDays
import com.garvolor.colorbynumber.data.repository.remote_config.mapper.toContentOrderNewPictures
import com.garvolor.colorbynumber.data.repository.remote_config.mapper.toInterstitialInGameInterval
import com.garvolor.colorbynumber.data.repository.remote_config.mapper.toStoredDeliveryOrder
import com.garvolor.colorbynumber.data.repository.remote_config.mapper.toStoredIntervals
import com.garvolor.colorbynumber.data.repository.remote_config.mapper.toStoredString
import com.garvolor.colorbynumber.domain.model.TutorialListWrapper
import com.garvolor.common.time.Duration
import com.garvolor.common.time.TimeOutMinutes
import com.garvolor.common.time.TimeOutSeconds

/**
 * Both dependencies arrive through the injected constructor; a Moshi adapter for
 * RemoteConfigDataResponseModel is requested again on each encode or decode call rather than held
 * in a field.
 */
class JsonService @Inject constructor(
    private val moshi: Moshi,
    private val dispatchers: IDispatchers
) : IJsonService {

    /**
     * Returns a Result rather than throwing, so callers can fall back when the payload is bad;
     * parseRemoteConfig is the throwing variant built on top of it.
     */
    override suspend fun decodeRemoteConfig(json: String): Result<RemoteConfigDataResponseModel> {
        // Parsing runs on the computation dispatcher, so the caller's thread is not blocked while
        // a large config is read; any later mapping happens back on the caller's context.
        return withContext(dispatchers.computation) {
            // Malformed JSON, a type mismatch or a missing required field makes Moshi throw, and
            // runCatching turns that throw into a failed Result.
            runCatching {
                // Moshi's fromJson returns null when the whole payload is the JSON literal null;
                // the !! then throws, which is also captured as a failure, so a successful Result
                // always holds a non-null model.
                return@runCatching moshi.adapter(
                    RemoteConfigDataResponseModel::class.java
                ).fromJson(json)!!
            }
        }
    }

    /**
     * The inverse of decodeRemoteConfig: the domain model is first mapped by toDataModel, then
     * serialized, so the JSON uses the data model's field names and raw types.
     */
    override suspend fun encodeRemoteConfig(remoteConfig: IRemoteConfigRemoteModel): Result<String> {
        // Unlike decoding, encoding is switched to the io dispatcher.
        return withContext(dispatchers.io) {
            // toDataModel runs inside runCatching as well, so an exception thrown while mapping
            // becomes a failed Result just as a serialization error does.
            runCatching {
                // The adapter writes the data model's raw fields; for example a custom category
                // list of 3 and 7 is written as the text "3,7", not as an array.
                return@runCatching moshi.adapter(
                    RemoteConfigDataResponseModel::class.java
                ).toJson(toDataModel(remoteConfig))
            }
        }
    }

    /**
     * Decodes the data model and converts it to the domain model; a payload that does not decode
     * throws here.
     */
    override suspend fun parseRemoteConfig(json: String): IRemoteConfigRemoteModel {
        return toDomainModel(decodeRemoteConfig(json).getOrThrow())
    }

    // The reverse of toDataModel: raw numbers are wrapped into their value types and the text
    // lists are parsed with the readers the stored config uses. An absent field stays null.
    private fun toDomainModel(model: RemoteConfigDataResponseModel): IRemoteConfigRemoteModel {
        // Each nullable raw field is wrapped through ?.let, so null stays null and a present value
        // is boxed; for example rewardedLimitedPause 30 becomes TimeOutSeconds(30), and
        // longTapExtraTouchZone is wrapped twice, as LongTapExtraTouchZone(Millimeters(value)).
        // pausePopupContentOrder text such as "12, 40" is split by toLongs into ImageId(12) and
        // ImageId(40), and tutorials are unwrapped from the data model's items field.
        return RemoteConfigRemoteModel(
            trialSubscriptionDuration = model.trialSubscriptionDuration,
            rewardedVideoHintsPerView = model.rewardedVideoHintsPerView,
            rewardedVideoBucketsPerView = model.rewardedVideoBucketsPerView,
            showOnboardSelectColor = model.showOnboardSelectColor,
            showOnboardPinch = model.showOnboardPinch,
            autoSelectColor = model.autoSelectColor,
            randomizeColorPalette = model.randomizeColorPalette,
            hideCompletedColors = model.hideCompletedColors,
            showSelectColorOnIdle = model.showSelectColorOnIdle,
            userIdleTime = model.userIdleTime,
            bonusBucketAvailable = model.bonusBucketAvailable,
            showNewPicturesText = model.showNewPicturesText,
            rewardedVideoIconIsVisible = model.rewardedVideoIconIsVisible,
            goesForegroundTimeInBackground = model.goesForegroundTimeInBackground,
            goesForegroundTimeToLoad = model.goesForegroundTimeToLoad,
            showCalendar = model.showCalendar,
            infoSystemPopupPosition = model.infoSystemPopupPosition,
            infoSystemPopupCooldown = model.infoSystemPopupCooldown,
            infoSystemShowFacebookToFBUsers = model.infoSystemShowFacebookToFBUsers,
            rewardedPopupIsShown = model.rewardedPopupIsShown,
            facebookShareType = model.facebookShareType,
            headerInfoSystemTimeInterval = model.headerInfoSystemTimeInterval,
            defaultHints = model.defaultHints,
            defaultBuckets = model.defaultBuckets,
            dailyNotificationEnabled = model.dailyNotificationEnabled,
            newsNotificationEnabled = model.newsNotificationEnabled,
            playRewardedWithoutAd = model.playRewardedWithoutAd,
            premiumOptionEnabled = model.premiumOptionEnabled,
            rewardedPicturesType = model.rewardedPicturesType,
            settingsMusicDefaultV2 = model.settingsMusicDefaultV2,
            settingsSoundDefaultV2 = model.settingsSoundDefaultV2,
            settingsVibrationDefaultV2 = model.settingsVibrationDefaultV2,
            hintPromotionOnIdleTime = model.hintPromotionOnIdleTime,
            displayAndroidSystemButtons = model.displayAndroidSystemButtons,
            extraTouchZone = model.extraTouchZone?.let(::Millimeters),
            interstitialInGame = model.interstitialInGame,
            interstitialInGameInterval = model.interstitialInGameInterval?.toInterstitialInGameInterval(),
            rewardedLimitedHintsPerView = model.rewardedLimitedHintsPerView,
            rewardedLimitedPause = model.rewardedLimitedPause?.let(::TimeOutSeconds),
            rewardedLimitedTime = model.rewardedLimitedTime?.let(::TimeOutSeconds),
            showNextPictureOnGameEnd = model.showNextPictureOnGameEnd?.toNextPictureType(),
            interstitialPleaseWaitTime = model.interstitialPleaseWaitTime?.let(::TimeOutSeconds),
            smartlookSessionsToRecord = model.smartlookSessionsToRecord?.let(::SessionsCount),
            adBreakRewardMagnifierCount = model.adBreakRewardMagnifierCount?.let(::AdBreakRewardMagnifierCount),
            gameEndRewardBucketCount = model.gameEndRewardBucketCount?.let(::BucketsCount),
            contentOrder = model.contentOrder,
            colorSelectionLongTapDuration = model.colorSelectionLongTapDuration?.let(::Duration),
            inProgressPicturesCounterEnabled = model.inProgressPicturesCounterEnabled,
            pausePopupEnabled = model.pausePopupEnabled,
            goesForegroundTimeToLoadPausePopup = model.goesForegroundTimeToLoadPausePopupMs?.let(::Duration),
            goesForegroundTimeInBackgroundPausePopup = model.goesForegroundTimeInBackgroundPausePopup?.let(::TimeOutMinutes),
            pausePopupContentOrder = model.pausePopupContentOrder?.toLongs()?.map(::ImageId),
            showNextPictureOnPausePopup = model.showNextPictureOnPausePopup?.toNextPictureType(),
            premiumOptionFirstTime = model.premiumOptionFirstTime,
            longTapExtraTouchZone = model.longTapExtraTouchZone?.let { LongTapExtraTouchZone(Millimeters(it)) },
            unlimitedBucketsEnabled = model.unlimitedBucketsEnabled,
            unlimitedHintsEnabled = model.unlimitedHintsEnabled,
            contentOrderNewPictures = model.contentOrderNewPictures?.toContentOrderNewPictures(false),
            contentDeliveryOrderByDays = model.contentDeliveryOrderByDays?.toContentDeliveryOrderByDays(),
            settingsShapeBackgroundEnabled = model.settingsShapeBackgroundEnabled,
            highlightedShapesBackground = model.highlightedShapesBackground,
            shapeColoringEffectEnabled = model.shapeColoringEffectEnabled,
            settingsColoringEffectEnabled = model.settingsColoringEffectEnabled,
            vibrationPositions = model.vibrationPositions,
            settingsAutoColorEnabled = model.settingsAutoColorEnabled,
            categoryInfoPanelEnabled = model.categoryInfoPanelEnabled,
            difficultySelectorEnabled = model.difficultySelectorEnabled,
            preventAutoSleep = model.preventAutoSleep,
            likeEnabled = model.likeEnabled,
            tutorialLikesGameStarts = model.tutorialLikesGameStarts,
            shopEnabled = model.shopEnabled,
            getRewardPopupEnabled = model.getRewardPopupEnabled,
            settingsRemoveAdsEnabled = model.settingsRemoveAdsEnabled,
            continuePreviousPictureEnabled = model.continuePreviousPictureEnabled,
            splashStoreWaitTime = model.splashStoreWaitTime,
            splashWaitTime = model.splashWaitTime,
            audioIconInterCooldown = model.audioIconInterCooldown,
            inGameAudioIconInterval = model.inGameAudioIconInterval,
            inGameAudioIconMaxProgress = model.inGameAudioIconMaxProgress,
            audioAdsAttemptFirstTime = model.audioAdsAttemptFirstTime,
            audioAdsEnabled = model.audioAdsEnabled,
            // "default" keeps the built-in order; otherwise comma-separated category ids.
            categories = model.categories?.let {
                // The comparison is exact and case-sensitive, so "Default" goes to the Custom
                // branch; toLongs then skips its only piece and the result is Custom with an empty
                // list. An empty string likewise yields Custom with no ids, because splitting it
                // gives one blank piece that is not a number.
                if (it == CATEGORIES_DEFAULT) CategoriesSequence.Default
                else CategoriesSequence.Custom(it.toLongs().map(::CategoryId))
            },
            gameEndButton = model.gameEndButton?.let { name ->
                GameEndButton.entries.firstOrNull { it.name.equals(name, ignoreCase = true) }
            },
            rewardedLevelFirstTimePositions = model.rewardedLevelFirstTimePositions,
            interstitialLevelFirstTimePositions = model.interstitialLevelFirstTimePositions,
            interstitialLevelFirstTime = model.interstitialLevelFirstTime,
            magnifierZoomReset = model.magnifierZoomReset,
            previewTags = model.previewTags,
            galleryScrollButton = model.galleryScrollButton,
            openedPictureWidthPercentPhone = model.openedPictureWidthPercentPhone,
            openedPictureWidthPercentTabletPortrait = model.openedPictureWidthPercentTabletPortrait,
            openedPictureWidthPercentTabletLandscape = model.openedPictureWidthPercentTabletLandscape,
            circleColoringMode = model.circleColoringMode,
            showNumbersSwitcher = model.showNumbersSwitcher,
            displayPaletteShapesCounter = model.displayPaletteShapesCounter,
            bckOptionsNewContent = model.bckOptionsNewContent,
            bckOptionsOldContent = model.bckOptionsOldContent,
            loadingHintsEnabled = model.loadingHintsEnabled,
            goodEyeSeconds = model.goodEyeSeconds,
            tutorials = model.tutorials?.items,
        )
    }

    // Comma-separated numbers; pieces that are not numbers are skipped.
    private fun String.toLongs(): List<Long> = split(",").mapNotNull { it.trim().toLongOrNull() }

    // An unknown text reads as null, so the default applies.
    private fun String.toNextPictureType(): NextPictureType? =
        NextPictureType.entries.firstOrNull { it.toRawValue() == this }

    // Fields not passed here keep the data model's defaults.
    private fun toDataModel(model: IRemoteConfigRemoteModel): RemoteConfigDataResponseModel {
        return RemoteConfigDataResponseModel(
            trialSubscriptionDuration = model.trialSubscriptionDuration,
            rewardedVideoHintsPerView = model.rewardedVideoHintsPerView,
            rewardedVideoBucketsPerView = model.rewardedVideoBucketsPerView,
            showOnboardSelectColor = model.showOnboardSelectColor,
            showOnboardPinch = model.showOnboardPinch,
            autoSelectColor = model.autoSelectColor,
            randomizeColorPalette = model.randomizeColorPalette,
            hideCompletedColors = model.hideCompletedColors,
            showSelectColorOnIdle = model.showSelectColorOnIdle,
            userIdleTime = model.userIdleTime,
            bonusBucketAvailable = model.bonusBucketAvailable,
            showNewPicturesText = model.showNewPicturesText,
            rewardedVideoIconIsVisible = model.rewardedVideoIconIsVisible,
            goesForegroundTimeInBackground = model.goesForegroundTimeInBackground,
            goesForegroundTimeToLoad = model.goesForegroundTimeToLoad,
            showCalendar = model.showCalendar,
            infoSystemPopupPosition = model.infoSystemPopupPosition,
            infoSystemPopupCooldown = model.infoSystemPopupCooldown,
            infoSystemShowFacebookToFBUsers = model.infoSystemShowFacebookToFBUsers,
            rewardedPopupIsShown = model.rewardedPopupIsShown,
            facebookShareType = model.facebookShareType,
            headerInfoSystemTimeInterval = model.headerInfoSystemTimeInterval,
            defaultHints = model.defaultHints,
            defaultBuckets = model.defaultBuckets,
            dailyNotificationEnabled = model.dailyNotificationEnabled,
            newsNotificationEnabled = model.newsNotificationEnabled,
            playRewardedWithoutAd = model.playRewardedWithoutAd,
            premiumOptionEnabled = model.premiumOptionEnabled,
            hintPromotionOnIdleTime = model.hintPromotionOnIdleTime,
            rewardedPicturesType = model.rewardedPicturesType,
            settingsMusicDefaultV2 = model.settingsMusicDefaultV2,
            settingsSoundDefaultV2 = model.settingsSoundDefaultV2,
            settingsVibrationDefaultV2 = model.settingsVibrationDefaultV2,
            displayAndroidSystemButtons = model.displayAndroidSystemButtons,
            extraTouchZone = model.extraTouchZone?.value,
            interstitialInGame = model.interstitialInGame,
            interstitialInGameInterval = model.interstitialInGameInterval?.toStoredIntervals(),
            rewardedLimitedHintsPerView = model.rewardedLimitedHintsPerView,
            rewardedLimitedPause = model.rewardedLimitedPause?.value,
            rewardedLimitedTime = model.rewardedLimitedTime?.value,
            showNextPictureOnGameEnd = model.showNextPictureOnGameEnd?.toRawValue(),
            interstitialPleaseWaitTime = model.interstitialPleaseWaitTime?.value,
            smartlookSessionsToRecord = model.smartlookSessionsToRecord?.value,
            adBreakRewardMagnifierCount = model.adBreakRewardMagnifierCount?.value,
            gameEndRewardBucketCount = model.gameEndRewardBucketCount?.value,
            contentOrder = model.contentOrder,
            colorSelectionLongTapDuration = model.colorSelectionLongTapDuration?.value,
            inProgressPicturesCounterEnabled = model.inProgressPicturesCounterEnabled,
            pausePopupEnabled = model.pausePopupEnabled,
            goesForegroundTimeToLoadPausePopupMs = model.goesForegroundTimeToLoadPausePopup?.value,
            goesForegroundTimeInBackgroundPausePopup = model.goesForegroundTimeInBackgroundPausePopup?.value,
            pausePopupContentOrder = model.pausePopupContentOrder?.joinToString(",") { it.value.toString() },
            showNextPictureOnPausePopup = model.showNextPictureOnPausePopup?.toRawValue(),
            premiumOptionFirstTime = model.premiumOptionFirstTime,
            longTapExtraTouchZone = model.longTapExtraTouchZone?.value?.value,
            unlimitedBucketsEnabled = model.unlimitedBucketsEnabled,
            unlimitedHintsEnabled = model.unlimitedHintsEnabled,
            contentOrderNewPictures = model.contentOrderNewPictures?.toStoredString(),
            contentDeliveryOrderByDays = model.contentDeliveryOrderByDays?.toStoredDeliveryOrder(),
            settingsShapeBackgroundEnabled = model.settingsShapeBackgroundEnabled,
            highlightedShapesBackground = model.highlightedShapesBackground,
            shapeColoringEffectEnabled = model.shapeColoringEffectEnabled,
            settingsColoringEffectEnabled = model.settingsColoringEffectEnabled,
            vibrationPositions = model.vibrationPositions,
            settingsAutoColorEnabled = model.settingsAutoColorEnabled,
            categoryInfoPanelEnabled = model.categoryInfoPanelEnabled,
            difficultySelectorEnabled = model.difficultySelectorEnabled,
            preventAutoSleep = model.preventAutoSleep,
            likeEnabled = model.likeEnabled,
            tutorialLikesGameStarts = model.tutorialLikesGameStarts,
            shopEnabled = model.shopEnabled,
            getRewardPopupEnabled = model.getRewardPopupEnabled,
            settingsRemoveAdsEnabled = model.settingsRemoveAdsEnabled,
            continuePreviousPictureEnabled = model.continuePreviousPictureEnabled,
            splashStoreWaitTime = model.splashStoreWaitTime,
            splashWaitTime = model.splashWaitTime,
            audioIconInterCooldown = model.audioIconInterCooldown,
            inGameAudioIconInterval = model.inGameAudioIconInterval,
            inGameAudioIconMaxProgress = model.inGameAudioIconMaxProgress,
            audioAdsAttemptFirstTime = model.audioAdsAttemptFirstTime,
            audioAdsEnabled = model.audioAdsEnabled,
            categories = model.categories?.let {
                // Custom ids are joined into numeric text, which never equals CATEGORIES_DEFAULT,
                // so decoding picks the same branch again; any other sequence, Default included,
                // is written as the sentinel. A Custom with no ids is written as an empty string,
                // which reads back as an empty Custom list rather than as Default.
                if (it is CategoriesSequence.Custom) it.categories.joinToString(",") { id -> id.value.toString() }
                else CATEGORIES_DEFAULT
            },
            gameEndButton = model.gameEndButton?.name,
            rewardedLevelFirstTimePositions = model.rewardedLevelFirstTimePositions,
            interstitialLevelFirstTimePositions = model.interstitialLevelFirstTimePositions,
            interstitialLevelFirstTime = model.interstitialLevelFirstTime,
            magnifierZoomReset = model.magnifierZoomReset,
            previewTags = model.previewTags,
            galleryScrollButton = model.galleryScrollButton,
            openedPictureWidthPercentPhone = model.openedPictureWidthPercentPhone,
            openedPictureWidthPercentTabletPortrait = model.openedPictureWidthPercentTabletPortrait,
            openedPictureWidthPercentTabletLandscape = model.openedPictureWidthPercentTabletLandscape,
            circleColoringMode = model.circleColoringMode,
            showNumbersSwitcher = model.showNumbersSwitcher,
            displayPaletteShapesCounter = model.displayPaletteShapesCounter,
            bckOptionsNewContent = model.bckOptionsNewContent,
            bckOptionsOldContent = model.bckOptionsOldContent,
            loadingHintsEnabled = model.loadingHintsEnabled,
            goodEyeSeconds = model.goodEyeSeconds,
            tutorials = model.tutorials?.let(::TutorialListWrapper),
        )
    }

    private companion object {
        /**
         * Must stay identical on both sides of the round trip: the reader compares against it
         * exactly, so changing it would turn previously stored values into empty custom category
         * lists.
         */
        const val CATEGORIES_DEFAULT = "default"
    }

}
