package com.garvolor.colorbynumber.data

import com.squareup.moshi.Moshi
import com.garvolor.colorbynumber.domain.model.remote_config.IRemoteConfigRemoteModel
import com.garvolor.colorbynumber.data.model.remote_config.RemoteConfigDataResponseModel
import k00.toRawValue
import t30.BgImageLayerActor
import com.garvolor.common.coroutines.IDispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

/**
 * Converts remote config between JSON and the data model with Moshi; both directions report errors
 * as a failed Result instead of throwing.
 */
class JsonService @Inject constructor(
    private val moshi: Moshi,
    private val dispatchers: IDispatchers
) : BgImageLayerActor {

    /**
     * A malformed payload or a type mismatch makes Moshi throw, and runCatching turns that into a
     * failure.
     */
    override suspend fun decodeRemoteConfig(json: String): Result<RemoteConfigDataResponseModel> {
        // Parsing runs on the computation dispatcher, so the calling coroutine's thread is not
        // held while a large payload is read.
        return withContext(dispatchers.computation) {
            runCatching {
                // fromJson returns null when the input is the JSON literal null; the non-null
                // assertion turns that into a failure rather than a successful null.
                return@runCatching moshi.adapter(
                    RemoteConfigDataResponseModel::class.java
                ).fromJson(json)!!
            }
        }
    }

    /**
     * Maps the domain model to the data model first, so only the fields listed in toDataModel
     * reach the output.
     */
    override suspend fun encodeRemoteConfig(remoteConfig: IRemoteConfigRemoteModel): Result<String> {
        return withContext(dispatchers.io) {
            runCatching {
                return@runCatching moshi.adapter(
                    RemoteConfigDataResponseModel::class.java
                ).toJson(toDataModel(remoteConfig))
            }
        }
    }

    // Fields not passed here keep the data model's defaults.
    private fun toDataModel(model: IRemoteConfigRemoteModel): RemoteConfigDataResponseModel {
        // Wrapped fields are unwrapped to raw values with ?.value or toRawValue(); a null wrapper
        // passes through as null rather than failing.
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
            showNextPictureOnPausePopup = model.showNextPictureOnPausePopup?.toRawValue()
        )
    }

}
