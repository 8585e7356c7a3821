/*
 * Turns a received remote config into the stored RemoteConfigEntity and defines the text forms for
 * its list-valued fields. Each of three structures has a writer used by toEntity
 * (toStoredIntervals, toStoredString, toStoredDeliveryOrder) and a public reader that parses the
 * stored string back (toInterstitialInGameInterval, toContentOrderNewPictures,
 * toContentDeliveryOrderByDays). All of them share the private separator constants, so a writer
 * and its reader must change together, and rows already stored keep the older format. The readers
 * drop pieces they cannot parse, except toContentOrderNewPictures in strict mode.
 */
package com.garvolor.colorbynumber.data.repository.remote_config.mapper

import com.garvolor.colorbynumber.data.db.room.entity.RemoteConfigEntity
import com.garvolor.colorbynumber.domain.model.ContentDeliveryOrderByDaysItem
import com.garvolor.colorbynumber.domain.model.ContentOrderNewPictures
import com.garvolor.colorbynumber.domain.model.ContentOrderNewPicturesInfo
import com.garvolor.colorbynumber.domain.model.ContentPosition
import com.garvolor.colorbynumber.domain.model.DayPosition
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.InterstitialInGameInterval
import com.garvolor.colorbynumber.domain.model.remote_config.IRemoteConfigRemoteModel
import com.garvolor.common.time.TimeOutSeconds

/**
 * Converts a received remote config into the row that is stored. Typed values are kept as their raw
 * numbers, and the list fields as the strings that the to* readers below parse back. The rateUs
 * fields and the fields the remote model does not carry stay null.
 */
fun toEntity(model: IRemoteConfigRemoteModel): RemoteConfigEntity {
    // Arguments are named, so their order does not matter. Typed wrappers are unwrapped with
    // ?.value (longTapExtraTouchZone twice), so a missing value stays null. The three structured
    // lists go through the writers below, and pausePopupContentOrder is joined with a literal
    // comma, so values 3 and 7 become "3,7".
    return RemoteConfigEntity(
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
        displayAndroidSystemButtons = model.displayAndroidSystemButtons,
        hintPromotionOnIdleTime = model.hintPromotionOnIdleTime,
        extraTouchZone = model.extraTouchZone,
        interstitialInGame = model.interstitialInGame,
        interstitialInGameInterval = model.interstitialInGameInterval?.toStoredIntervals(),
        rewardedLimitedHintsPerView = model.rewardedLimitedHintsPerView,
        rewardedLimitedPause = model.rewardedLimitedPause?.value,
        rewardedLimitedTime = model.rewardedLimitedTime?.value,
        showNextPictureOnGameEnd = model.showNextPictureOnGameEnd,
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
        showNextPictureOnPausePopup = model.showNextPictureOnPausePopup,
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
        preventAutoSleep = model.preventAutoSleep,
        likeEnabled = model.likeEnabled,
        tutorialLikesGameStarts = model.tutorialLikesGameStarts,
        shopEnabled = model.shopEnabled,
        getRewardPopupEnabled = model.getRewardPopupEnabled,
        difficultySelectorEnabled = model.difficultySelectorEnabled,
        settingsRemoveAdsEnabled = model.settingsRemoveAdsEnabled,
        continuePreviousPictureEnabled = model.continuePreviousPictureEnabled,
        splashStoreWaitTime = model.splashStoreWaitTime,
        splashWaitTime = model.splashWaitTime,
        audioIconInterCooldown = model.audioIconInterCooldown,
        inGameAudioIconInterval = model.inGameAudioIconInterval,
        inGameAudioIconMaxProgress = model.inGameAudioIconMaxProgress,
        audioAdsAttemptFirstTime = model.audioAdsAttemptFirstTime,
        audioAdsEnabled = model.audioAdsEnabled,
        categories = model.categories,
        gameEndButton = model.gameEndButton,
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
        tutorials = model.tutorials,
    )
}

/**
 * Separators by level: items within a list, key and value within a pair, day groups, the regular
 * and random halves, and the positions and ids lists inside a half; changing any of them makes
 * already stored strings unreadable.
 */
private const val ITEM_SEPARATOR = ","
private const val PAIR_SEPARATOR = ":"
private const val GROUP_SEPARATOR = ";"
private const val PART_SEPARATOR = "|"
private const val LIST_SEPARATOR = "/"

/**
 * Stored form "gameNumber:seconds,gameNumber:seconds"; pieces that do not parse are skipped.
 */
fun String.toInterstitialInGameInterval(): List<InterstitialInGameInterval> {
    // Example: "1:30,3:60" gives (1, 30 s) and (3, 60 s), and "x,2:15" gives only (2, 15 s). An
    // empty string splits into one empty piece, so the result is an empty list.
    return split(ITEM_SEPARATOR).mapNotNull { piece ->
        val parts = piece.split(PAIR_SEPARATOR)
        // Trimming lets " 2 : 15" parse; parts after the second are ignored, so "2:15:9" reads as
        // (2, 15 s).
        val gameNumber = parts.getOrNull(0)?.trim()?.toIntOrNull()
        val seconds = parts.getOrNull(1)?.trim()?.toLongOrNull()
        // Both halves must parse; a piece with no colon has no second part and is dropped.
        if (gameNumber != null && seconds != null) {
            InterstitialInGameInterval(gameNumber, TimeOutSeconds(seconds))
        } else {
            null
        }
    }
}

/**
 * Inverse of the reader: [(1, 30 s), (3, 60 s)] becomes "1:30,3:60", and an empty list becomes an
 * empty string, which reads back as an empty list.
 */
fun List<InterstitialInGameInterval>.toStoredIntervals(): String =
    joinToString(ITEM_SEPARATOR) { "${it.gameNumber}$PAIR_SEPARATOR${it.interval.value}" }

/**
 * Stored form "regular|random", each part "positions/imageIds" with comma-separated numbers, or
 * empty when absent. With strict false a number that does not parse is skipped; with strict true it
 * throws NumberFormatException.
 */
fun String.toContentOrderNewPictures(strict: Boolean): ContentOrderNewPictures {
    // With no "|" there is only one part, so random comes out null. For example, "1,5/101,102|"
    // gives regular positions [1, 5] and ids [101, 102], and random is null because the second
    // part is blank.
    val parts = split(PART_SEPARATOR)
    return ContentOrderNewPictures(
        regular = parts.getOrNull(0)?.toContentOrderNewPicturesInfo(strict),
        random = parts.getOrNull(1)?.toContentOrderNewPicturesInfo(strict),
    )
}

private fun String.toContentOrderNewPicturesInfo(strict: Boolean): ContentOrderNewPicturesInfo? {
    // A blank half means absent, which is how toStoredString writes a null half.
    if (isBlank()) return null
    // A half without "/" has no second list, so its ids come out empty: "1,5" gives positions [1,
    // 5] and no ids.
    val lists = split(LIST_SEPARATOR)
    return ContentOrderNewPicturesInfo(
        positions = lists.getOrNull(0).toNumbers(strict).map { it.toInt() },
        imagesIds = lists.getOrNull(1).toNumbers(strict).map { ImageId(it) },
    )
}

/**
 * Null or empty input gives an empty list. Pieces are trimmed and empty ones dropped before
 * parsing, so "1, ,x" leaves "1" and "x": lenient mode gives [1], and strict mode throws
 * NumberFormatException on "x".
 */
private fun String?.toNumbers(strict: Boolean): List<Long> {
    val pieces = this?.split(ITEM_SEPARATOR)?.map { it.trim() }?.filter { it.isNotEmpty() }.orEmpty()
    return if (strict) pieces.map { it.toLong() } else pieces.mapNotNull { it.toLongOrNull() }
}

/**
 * A null half is written as an empty string, so regular [1, 5]/[101, 102] with a null random gives
 * "1,5/101,102|". Both halves null give "|", which reads back as two nulls.
 */
fun ContentOrderNewPictures.toStoredString(): String =
    listOf(regular, random).joinToString(PART_SEPARATOR) { info ->
        info?.let {
            // A half whose lists are both empty is written as "/", which is not blank, so it reads
            // back as an info with empty lists rather than null.
            it.positions.joinToString(ITEM_SEPARATOR) + LIST_SEPARATOR +
                it.imagesIds.joinToString(ITEM_SEPARATOR) { id -> id.value.toString() }
        }.orEmpty()
    }

/**
 * Stored form "day:Position,Position;day:Position" with ContentPosition names; days or names that
 * do not parse are skipped.
 */
fun String.toContentDeliveryOrderByDays(): List<ContentDeliveryOrderByDaysItem> {
    // Groups are split on ";". "4:" gives day 4 with no positions, and a group without a colon
    // such as "5" also gives day 5 with no positions, because substringAfter falls back to the
    // empty string. An empty input gives no items because its day does not parse.
    return split(GROUP_SEPARATOR).mapNotNull { group ->
        val day = group.substringBefore(PAIR_SEPARATOR).trim().toIntOrNull() ?: return@mapNotNull null
        val positions = group.substringAfter(PAIR_SEPARATOR, "")
            .split(ITEM_SEPARATOR)
            .mapNotNull { name -> ContentPosition.values().firstOrNull { it.name == name.trim() } }
        ContentDeliveryOrderByDaysItem(DayPosition(day), positions)
    }
}

/**
 * Writes the day value, a colon, then the position names joined by commas, and joins the groups
 * with ";". An item with no positions becomes "4:", which reads back as day 4 with an empty list.
 */
fun List<ContentDeliveryOrderByDaysItem>.toStoredDeliveryOrder(): String =
    joinToString(GROUP_SEPARATOR) { item ->
        "${item.position.value}$PAIR_SEPARATOR" + item.contentPositions.joinToString(ITEM_SEPARATOR) { it.name }
    }
