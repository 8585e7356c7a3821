/*
 * Converts between JSON objects and RemoteConfigDataResponseModel using Moshi, with one JSON key
 * per constructor parameter. fromJson walks the object once and hands each known key's value to an
 * adapter built once in the constructor and shared by every property of that type. It also records
 * which keys appeared by clearing bits in four Int masks. If every key appeared, the model's
 * constructor is called directly; otherwise a reflectively found default-argument constructor
 * receives the masks, so absent keys fall back to the model's own defaults. toJson writes every
 * property back under the same names, and the name order in options, the when branch numbers, the
 * mask bits and the reflective parameter list must stay aligned.
 */
package com.garvolor.colorbynumber.data.model.remote_config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import com.garvolor.colorbynumber.domain.model.CircleColoringMode
import com.garvolor.colorbynumber.domain.model.GalleryScrollButton
import com.garvolor.colorbynumber.domain.model.HighlightedShapesBackground
import com.garvolor.colorbynumber.domain.model.InterstitialLevelFirstTimePositions
import com.garvolor.colorbynumber.domain.model.Percent
import com.garvolor.colorbynumber.domain.model.PreviewTag
import com.garvolor.colorbynumber.domain.model.RewardedLevelFirstTimePositions
import com.garvolor.colorbynumber.domain.model.infosystem.InfoSystemPopupPosition
import com.garvolor.colorbynumber.domain.model.infosystem.RewardedPicturesType
import com.garvolor.colorbynumber.domain.model.remote_config.VibrationPosition
import java.lang.reflect.Constructor
import com.garvolor.colorbynumber.domain.model.PictureCompletedCount
import com.garvolor.common.time.TimeOutSeconds
import com.garvolor.colorbynumber.domain.model.TutorialListWrapper

/**
 * Both suppressions cover the whole adapter class and only silence warnings; they change nothing
 * at runtime.
 */
@Suppress("DEPRECATION", "LocalVariableName")
class RemoteConfigDataResponseModelJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteConfigDataResponseModel>() {
    /**
     * The position of each name here is what selectName returns, so it is both the when branch
     * number in fromJson and the mask bit. Index i lives in mask number i / 32 at bit i % 32; for
     * example, index 45 contentOrder is bit 13 of mask1, cleared with -8193. Inserting or
     * reordering a name shifts every later index, so the branches, the mask constants, the final
     * mask check and the constructor parameter order would all have to move with it. Options
     * pre-encodes the names, so matching a known key allocates no String.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("trialSubscriptionDuration",
            "rewardedVideoHintsPerView", "rewardedVideoBucketsPerView",
            "showOnboardSelectColor", "showOnboardPinch", "autoSelectColor",
            "randomizeColorPalette", "hideCompletedColors", "showSelectColorOnIdle",
            "userIdleTime", "bonusBucketAvailable",
            "showNewPicturesText", "rewardedVideoIconIsVisible",
            "goesForegroundTimeInBackground", "goesForegroundTimeToLoad",
            "showCalendar", "infoSystemPopupPosition",
            "infoSystemPopupCooldown", "infoSystemShowFacebookToFBUsers",
            "rewardedPopupIsShown", "facebookShareType", "headerInfoSystemTimeInterval",
            "defaultHints", "defaultBuckets", "dailyNotificationEnabled", "newsNotificationEnabled",
            "playRewardedWithoutAd", "premiumOptionEnabled", "hintPromotionOnIdleTime", "rewardedPicturesType",
            "settingsMusicDefaultV2", "settingsSoundDefaultV2",
            "settingsVibrationDefaultV2", "displayAndroidSystemButtons",
            "extraTouchZone", "interstitialInGame", "interstitialInGameInterval",
            "rewardedLimitedHintsPerView", "rewardedLimitedPause", "rewardedLimitedTime",
            "showNextPictureOnGameEnd", "interstitialPleaseWaitTime", "smartlookSessionsToRecord",
            "adBreakRewardMagnifierCount", "gameEndRewardBucketCount", "contentOrder",
            "colorSelectionLongTapDuration", "inProgressPicturesCounterEnabled", "pausePopupEnabled",
            "goesForegroundTimeToLoadPausePopupMs", "goesForegroundTimeInBackgroundPausePopup", "pausePopupContentOrder",
            "showNextPictureOnPausePopup", "premiumOptionFirstTime", "longTapExtraTouchZone",
            "unlimitedBucketsEnabled", "unlimitedHintsEnabled", "contentOrderNewPictures", "contentDeliveryOrderByDays",
            "settingsShapeBackgroundEnabled", "highlightedShapesBackground", "shapeColoringEffectEnabled",
            "settingsColoringEffectEnabled", "vibrationPositions", "settingsAutoColorEnabled", "categoryInfoPanelEnabled",
            "difficultySelectorEnabled", "preventAutoSleep", "likeEnabled",
            "tutorialLikesGameStarts", "shopEnabled", "getRewardPopupEnabled", "settingsRemoveAdsEnabled",
            "continuePreviousPictureEnabled", "splashStoreWaitTime", "splashWaitTime", "audioIconInterCooldown",
            "inGameAudioIconInterval", "inGameAudioIconMaxProgress",
            "audioAdsAttemptFirstTime", "audioAdsEnabled", "categories",
            "gameEndButton", "rewardedLevelFirstTimePositions", "interstitialLevelFirstTimePositions",
            "interstitialLevelFirstTime", "magnifierZoomReset", "previewTags",
            "galleryScrollButton", "openedPictureWidthPercentPhone", "openedPictureWidthPercentTabletPortrait",
            "openedPictureWidthPercentTabletLandscape", "circleColoringMode", "showNumbersSwitcher",
            "displayPaletteShapesCounter", "bckOptionsNewContent",
            "bckOptionsOldContent", "loadingHintsEnabled",
            "goodEyeSeconds", "tutorials")

    /**
     * One adapter serves every Int? property, not only the one named; the third argument only
     * labels the adapter in Moshi's lookup error messages. Because Int is requested as its boxed
     * class, the adapter returns null for a JSON null instead of failing. A number that is not
     * integral or does not fit in an Int makes it throw JsonDataException, which aborts the whole
     * fromJson call.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "trialSubscriptionDuration")

    /**
     * Shared by every Boolean? property; a JSON null gives null, and any token other than true,
     * false or null throws and aborts the parse.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
            "showOnboardSelectColor")

    /**
     * Shared by every Long? property, including the millisecond-style timing values such as
     * goesForegroundTimeToLoadPausePopupMs; the name passed is only the label for lookup errors.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
            "goesForegroundTimeInBackground")

    /**
     * A parameterized List type is needed so Moshi resolves an element adapter for
     * InfoSystemPopupPosition; a plain List class would lose the element type. Each array element
     * is converted by whatever adapter Moshi has registered for that element type.
     */
    private val infoSystemPopupPositionsAdapter: JsonAdapter<List<InfoSystemPopupPosition>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, InfoSystemPopupPosition::class.java), emptySet(),
                    "infoSystemPopupPosition")

    /**
     * Shared by every String? property. Values such as contentOrder, interstitialInGameInterval
     * and categories are kept as raw strings here and are not split or validated by this adapter.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "facebookShareType")

    /**
     * Used only for rewardedPicturesType; the JSON shape it accepts is set by the adapter Moshi
     * finds for RewardedPicturesType, not by this class.
     */
    private val rewardedPicturesTypeAdapter: JsonAdapter<RewardedPicturesType?> =
            moshi.adapter(RewardedPicturesType::class.java, emptySet(), "rewardedPicturesType")

    /**
     * Converts a single HighlightedShapesBackground value for the highlightedShapesBackground key;
     * the list form of the same type goes through bckOptionsAdapter instead.
     */
    private val highlightedShapesBackgroundAdapter: JsonAdapter<HighlightedShapesBackground?> =
            moshi.adapter(HighlightedShapesBackground::class.java, emptySet(), "highlightedShapesBackground")

    /**
     * Element-typed list adapter for vibrationPositions; a JSON null gives a null list rather than
     * an empty one.
     */
    private val vibrationPositionsAdapter: JsonAdapter<List<VibrationPosition>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, VibrationPosition::class.java), emptySet(),
                    "vibrationPositions")

    /**
     * Shared by all five TimeOutSeconds properties: splashStoreWaitTime, splashWaitTime,
     * audioIconInterCooldown, inGameAudioIconInterval and goodEyeSeconds. How a JSON value becomes
     * a TimeOutSeconds is decided by the adapter Moshi resolves for that type.
     */
    private val durationAdapter: JsonAdapter<TimeOutSeconds?> =
            moshi.adapter(TimeOutSeconds::class.java, emptySet(), "splashStoreWaitTime")

    /**
     * Shared by the four Percent properties: inGameAudioIconMaxProgress and the three
     * openedPictureWidthPercent values for phone, tablet portrait and tablet landscape.
     */
    private val percentAdapter: JsonAdapter<Percent?> =
            moshi.adapter(Percent::class.java, emptySet(), "inGameAudioIconMaxProgress")

    /**
     * Used only for rewardedLevelFirstTimePositions; its JSON shape comes from the adapter Moshi
     * resolves for that type.
     */
    private val rewardedLevelFirstTimePositionsAdapter: JsonAdapter<RewardedLevelFirstTimePositions?> =
            moshi.adapter(RewardedLevelFirstTimePositions::class.java, emptySet(), "rewardedLevelFirstTimePositions")

    /**
     * Used only for interstitialLevelFirstTimePositions, parallel to the rewarded adapter above
     * but for its own type.
     */
    private val interstitialLevelFirstTimePositionsAdapter: JsonAdapter<InterstitialLevelFirstTimePositions?> =
            moshi.adapter(InterstitialLevelFirstTimePositions::class.java, emptySet(), "interstitialLevelFirstTimePositions")

    /**
     * Converts the interstitialLevelFirstTime key into a PictureCompletedCount through Moshi's
     * registered adapter for that type.
     */
    private val interstitialLevelFirstTimeAdapter: JsonAdapter<PictureCompletedCount?> =
            moshi.adapter(PictureCompletedCount::class.java, emptySet(), "interstitialLevelFirstTime")

    /**
     * Element-typed list adapter for previewTags, built with a parameterized List type so each tag
     * goes through the PreviewTag adapter.
     */
    private val previewTagsAdapter: JsonAdapter<List<PreviewTag>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, PreviewTag::class.java), emptySet(), "previewTags")

    /**
     * Used only for the galleryScrollButton key.
     */
    private val galleryScrollButtonAdapter: JsonAdapter<GalleryScrollButton?> =
            moshi.adapter(GalleryScrollButton::class.java, emptySet(), "galleryScrollButton")

    /**
     * Used only for the circleColoringMode key.
     */
    private val circleColoringModeAdapter: JsonAdapter<CircleColoringMode?> =
            moshi.adapter(CircleColoringMode::class.java, emptySet(), "circleColoringMode")

    /**
     * A list of HighlightedShapesBackground, shared by both bckOptionsNewContent and
     * bckOptionsOldContent even though only the first is named here.
     */
    private val bckOptionsAdapter: JsonAdapter<List<HighlightedShapesBackground>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, HighlightedShapesBackground::class.java), emptySet(), "bckOptionsNewContent");

    /**
     * Converts the tutorials key into a TutorialListWrapper, the last key in options and the
     * highest mask bit in use.
     */
    private val tutorialsAdapter: JsonAdapter<TutorialListWrapper?> =
            moshi.adapter(TutorialListWrapper::class.java, emptySet(), "tutorials")

    /**
     * Holds the reflective default-argument constructor once the first parse with a missing key
     * has looked it up; it stays null while every parse sees all keys. Volatile makes a handle
     * stored by one thread visible to others. Two threads racing on the first lookup may each
     * resolve it, and the later write just replaces an equivalent handle.
     */
    @Volatile
    private var constructor: Constructor<RemoteConfigDataResponseModel>? = null

    /**
     * Reads exactly one JSON object. beginObject throws if the next token is not an object start,
     * and an exception from any value adapter propagates unchanged, so no partially filled model
     * is ever returned.
     */
    override fun fromJson(reader: JsonReader): RemoteConfigDataResponseModel {
        // Every local starts as null, and null alone cannot tell an absent key from an explicit
        // JSON null. That is why presence is tracked separately in the mask bits rather than by
        // checking these values.
        var trialSubscriptionDuration: Int? = null
        var rewardedVideoHintsPerView: Int? = null
        var rewardedVideoBucketsPerView: Int? = null
        var showOnboardSelectColor: Boolean? = null
        var showOnboardPinch: Boolean? = null
        var autoSelectColor: Boolean? = null
        var randomizeColorPalette: Boolean? = null
        var hideCompletedColors: Boolean? = null
        var showSelectColorOnIdle: Boolean? = null
        var userIdleTime: Int? = null
        var bonusBucketAvailable: Boolean? = null
        var showNewPicturesText: Boolean? = null
        var rewardedVideoIconIsVisible: Boolean? = null
        var goesForegroundTimeInBackground: Long? = null
        var goesForegroundTimeToLoad: Long? = null
        var showCalendar: Boolean? = null
        // List-typed locals keep whatever list the element adapter produced; no copy or emptiness
        // check is made before construction.
        var infoSystemPopupPosition: List<InfoSystemPopupPosition>? = null
        var infoSystemPopupCooldown: Int? = null
        var infoSystemShowFacebookToFBUsers: Boolean? = null
        var rewardedPopupIsShown: Boolean? = null
        var facebookShareType: String? = null
        var headerInfoSystemTimeInterval: Int? = null
        var defaultHints: Int? = null
        var defaultBuckets: Int? = null
        var dailyNotificationEnabled: Boolean? = null
        var newsNotificationEnabled: Boolean? = null
        var playRewardedWithoutAd: Boolean? = null
        var premiumOptionEnabled: Boolean? = null
        var hintPromotionOnIdleTime: Long? = null
        var rewardedPicturesType: RewardedPicturesType? = null
        var settingsMusicDefaultV2: Boolean? = null
        var settingsSoundDefaultV2: Boolean? = null
        var settingsVibrationDefaultV2: Boolean? = null
        var displayAndroidSystemButtons: Boolean? = null
        var extraTouchZone: Int? = null
        var interstitialInGame: Boolean? = null
        var interstitialInGameInterval: String? = null
        var rewardedLimitedHintsPerView: Int? = null
        var rewardedLimitedPause: Long? = null
        var rewardedLimitedTime: Long? = null
        var showNextPictureOnGameEnd: String? = null
        var interstitialPleaseWaitTime: Long? = null
        var smartlookSessionsToRecord: Int? = null
        var adBreakRewardMagnifierCount: Int? = null
        var gameEndRewardBucketCount: Int? = null
        var contentOrder: String? = null
        var colorSelectionLongTapDuration: Long? = null
        var inProgressPicturesCounterEnabled: Boolean? = null
        var pausePopupEnabled: Boolean? = null
        var goesForegroundTimeToLoadPausePopupMs: Long? = null
        var goesForegroundTimeInBackgroundPausePopup: Long? = null
        var pausePopupContentOrder: String? = null
        var showNextPictureOnPausePopup: String? = null
        var premiumOptionFirstTime: Int? = null
        var longTapExtraTouchZone: Int? = null
        var unlimitedBucketsEnabled: Boolean? = null
        var unlimitedHintsEnabled: Boolean? = null
        var contentOrderNewPictures: String? = null
        var contentDeliveryOrderByDays: String? = null
        var settingsShapeBackgroundEnabled: Boolean? = null
        var highlightedShapesBackground: HighlightedShapesBackground? = null
        var shapeColoringEffectEnabled: Boolean? = null
        var settingsColoringEffectEnabled: Boolean? = null
        var vibrationPositions: List<VibrationPosition>? = null
        var settingsAutoColorEnabled: Boolean? = null
        var categoryInfoPanelEnabled: Boolean? = null
        var difficultySelectorEnabled: Boolean? = null
        var preventAutoSleep: Boolean? = null
        var likeEnabled: Boolean? = null
        var tutorialLikesGameStarts: Int? = null
        var shopEnabled: Boolean? = null
        var getRewardPopupEnabled: Boolean? = null
        var settingsRemoveAdsEnabled: Boolean? = null
        var continuePreviousPictureEnabled: Boolean? = null
        // The TimeOutSeconds, Percent and other domain-typed locals below follow the same rule as
        // the primitives: null until their key is read, whether or not the model has a default for
        // them.
        var splashStoreWaitTime: TimeOutSeconds? = null
        var splashWaitTime: TimeOutSeconds? = null
        var audioIconInterCooldown: TimeOutSeconds? = null
        var inGameAudioIconInterval: TimeOutSeconds? = null
        var inGameAudioIconMaxProgress: Percent? = null
        var audioAdsAttemptFirstTime: Int? = null
        var audioAdsEnabled: Boolean? = null
        var categories: String? = null
        var gameEndButton: String? = null
        var rewardedLevelFirstTimePositions: RewardedLevelFirstTimePositions? = null
        var interstitialLevelFirstTimePositions: InterstitialLevelFirstTimePositions? = null
        var interstitialLevelFirstTime: PictureCompletedCount? = null
        var magnifierZoomReset: Boolean? = null
        var previewTags: List<PreviewTag>? = null
        var galleryScrollButton: GalleryScrollButton? = null
        var openedPictureWidthPercentPhone: Percent? = null
        var openedPictureWidthPercentTabletPortrait: Percent? = null
        var openedPictureWidthPercentTabletLandscape: Percent? = null
        var circleColoringMode: CircleColoringMode? = null
        var showNumbersSwitcher: Boolean? = null
        var displayPaletteShapesCounter: Boolean? = null
        var bckOptionsNewContent: List<HighlightedShapesBackground>? = null
        var bckOptionsOldContent: List<HighlightedShapesBackground>? = null
        var loadingHintsEnabled: Boolean? = null
        var goodEyeSeconds: TimeOutSeconds? = null
        var tutorials: TutorialListWrapper? = null

        // Each mask starts at -1, all bits set, meaning every parameter takes its default. Each
        // known key clears its own bit. The four Ints give 128 bits, of which bits 0 to 99 are
        // used; bits 4 to 31 of mask3 are never cleared.
        var mask0 = -1; var mask1 = -1; var mask2 = -1; var mask3 = -1; reader.beginObject()
        // Loops over every name and value pair until the closing brace. A duplicate key is simply
        // read again: the later value overwrites the earlier one and its bit stays cleared.
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a name not listed. In that
            // case the name and its whole value, nested objects included, are skipped, so unknown
            // keys never fail the parse.
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // Index 0 ANDs with -2, which is ~1 and clears bit 0. Every branch follows the
                // pattern mask and ~(1 shl (i % 32)); for example, index 3 uses -9 = ~8. The bit
                // is cleared even when the value was JSON null, so an explicit null reaches the
                // model as null instead of the constructor default.
                0 -> { trialSubscriptionDuration = integerAdapter.fromJson(reader); mask0 = mask0 and -2 }
                1 -> { rewardedVideoHintsPerView = integerAdapter.fromJson(reader); mask0 = mask0 and -3 }
                2 -> { rewardedVideoBucketsPerView = integerAdapter.fromJson(reader); mask0 = mask0 and -5 }
                3 -> { showOnboardSelectColor = booleanAdapter.fromJson(reader); mask0 = mask0 and -9 }
                4 -> { showOnboardPinch = booleanAdapter.fromJson(reader); mask0 = mask0 and -17 }
                5 -> { autoSelectColor = booleanAdapter.fromJson(reader); mask0 = mask0 and -33 }
                6 -> { randomizeColorPalette = booleanAdapter.fromJson(reader); mask0 = mask0 and -65 }
                7 -> { hideCompletedColors = booleanAdapter.fromJson(reader); mask0 = mask0 and -129 }
                8 -> { showSelectColorOnIdle = booleanAdapter.fromJson(reader); mask0 = mask0 and -257 }
                9 -> { userIdleTime = integerAdapter.fromJson(reader); mask0 = mask0 and -513 }
                10 -> { bonusBucketAvailable = booleanAdapter.fromJson(reader); mask0 = mask0 and -1025 }
                11 -> { showNewPicturesText = booleanAdapter.fromJson(reader); mask0 = mask0 and -2049 }
                12 -> { rewardedVideoIconIsVisible = booleanAdapter.fromJson(reader); mask0 = mask0 and -4097 }
                13 -> { goesForegroundTimeInBackground = longAdapter.fromJson(reader); mask0 = mask0 and -8193 }
                14 -> { goesForegroundTimeToLoad = longAdapter.fromJson(reader); mask0 = mask0 and -16385 }
                15 -> { showCalendar = booleanAdapter.fromJson(reader); mask0 = mask0 and -32769 }
                // The list adapter consumes the entire JSON array in one call, so the reader is
                // positioned at the next name when the loop continues.
                16 -> { infoSystemPopupPosition = infoSystemPopupPositionsAdapter.fromJson(reader); mask0 = mask0 and -65537 }
                17 -> { infoSystemPopupCooldown = integerAdapter.fromJson(reader); mask0 = mask0 and -131073 }
                18 -> { infoSystemShowFacebookToFBUsers = booleanAdapter.fromJson(reader); mask0 = mask0 and -262145 }
                19 -> { rewardedPopupIsShown = booleanAdapter.fromJson(reader); mask0 = mask0 and -524289 }
                20 -> { facebookShareType = stringAdapter.fromJson(reader); mask0 = mask0 and -1048577 }
                21 -> { headerInfoSystemTimeInterval = integerAdapter.fromJson(reader); mask0 = mask0 and -2097153 }
                22 -> { defaultHints = integerAdapter.fromJson(reader); mask0 = mask0 and -4194305 }
                23 -> { defaultBuckets = integerAdapter.fromJson(reader); mask0 = mask0 and -8388609 }
                24 -> { dailyNotificationEnabled = booleanAdapter.fromJson(reader); mask0 = mask0 and -16777217 }
                25 -> { newsNotificationEnabled = booleanAdapter.fromJson(reader); mask0 = mask0 and -33554433 }
                26 -> { playRewardedWithoutAd = booleanAdapter.fromJson(reader); mask0 = mask0 and -67108865 }
                27 -> { premiumOptionEnabled = booleanAdapter.fromJson(reader); mask0 = mask0 and -134217729 }
                28 -> { hintPromotionOnIdleTime = longAdapter.fromJson(reader); mask0 = mask0 and -268435457 }
                // rewardedPicturesType clears bit 29: -536870913 is ~(1 shl 29), with 536870912 =
                // 2^29.
                29 -> { rewardedPicturesType = rewardedPicturesTypeAdapter.fromJson(reader); mask0 = mask0 and -536870913 }
                30 -> { settingsMusicDefaultV2 = booleanAdapter.fromJson(reader); mask0 = mask0 and -1073741825 }
                // Index 31 is the sign bit, so the constant is the positive 2147483647,
                // 0x7FFFFFFF, instead of a negative number. After all 32 of its keys, mask0
                // becomes exactly 0, which is what the final check expects.
                31 -> { settingsSoundDefaultV2 = booleanAdapter.fromJson(reader); mask0 = mask0 and 2147483647 }
                // Index 32 starts mask1 at bit 0 again, since 32 % 32 = 0, hence the constant -2.
                32 -> { settingsVibrationDefaultV2 = booleanAdapter.fromJson(reader); mask1 = mask1 and -2 }
                33 -> { displayAndroidSystemButtons = booleanAdapter.fromJson(reader); mask1 = mask1 and -3 }
                34 -> { extraTouchZone = integerAdapter.fromJson(reader); mask1 = mask1 and -5 }
                35 -> { interstitialInGame = booleanAdapter.fromJson(reader); mask1 = mask1 and -9 }
                36 -> { interstitialInGameInterval = stringAdapter.fromJson(reader); mask1 = mask1 and -17 }
                37 -> { rewardedLimitedHintsPerView = integerAdapter.fromJson(reader); mask1 = mask1 and -33 }
                38 -> { rewardedLimitedPause = longAdapter.fromJson(reader); mask1 = mask1 and -65 }
                39 -> { rewardedLimitedTime = longAdapter.fromJson(reader); mask1 = mask1 and -129 }
                40 -> { showNextPictureOnGameEnd = stringAdapter.fromJson(reader); mask1 = mask1 and -257 }
                41 -> { interstitialPleaseWaitTime = longAdapter.fromJson(reader); mask1 = mask1 and -513 }
                42 -> { smartlookSessionsToRecord = integerAdapter.fromJson(reader); mask1 = mask1 and -1025 }
                43 -> { adBreakRewardMagnifierCount = integerAdapter.fromJson(reader); mask1 = mask1 and -2049 }
                44 -> { gameEndRewardBucketCount = integerAdapter.fromJson(reader); mask1 = mask1 and -4097 }
                45 -> { contentOrder = stringAdapter.fromJson(reader); mask1 = mask1 and -8193 }
                46 -> { colorSelectionLongTapDuration = longAdapter.fromJson(reader); mask1 = mask1 and -16385 }
                47 -> { inProgressPicturesCounterEnabled = booleanAdapter.fromJson(reader); mask1 = mask1 and -32769 }
                48 -> { pausePopupEnabled = booleanAdapter.fromJson(reader); mask1 = mask1 and -65537 }
                49 -> { goesForegroundTimeToLoadPausePopupMs = longAdapter.fromJson(reader); mask1 = mask1 and -131073 }
                50 -> { goesForegroundTimeInBackgroundPausePopup = longAdapter.fromJson(reader); mask1 = mask1 and -262145 }
                51 -> { pausePopupContentOrder = stringAdapter.fromJson(reader); mask1 = mask1 and -524289 }
                52 -> { showNextPictureOnPausePopup = stringAdapter.fromJson(reader); mask1 = mask1 and -1048577 }
                53 -> { premiumOptionFirstTime = integerAdapter.fromJson(reader); mask1 = mask1 and -2097153 }
                54 -> { longTapExtraTouchZone = integerAdapter.fromJson(reader); mask1 = mask1 and -4194305 }
                55 -> { unlimitedBucketsEnabled = booleanAdapter.fromJson(reader); mask1 = mask1 and -8388609 }
                56 -> { unlimitedHintsEnabled = booleanAdapter.fromJson(reader); mask1 = mask1 and -16777217 }
                57 -> { contentOrderNewPictures = stringAdapter.fromJson(reader); mask1 = mask1 and -33554433 }
                58 -> { contentDeliveryOrderByDays = stringAdapter.fromJson(reader); mask1 = mask1 and -67108865 }
                59 -> { settingsShapeBackgroundEnabled = booleanAdapter.fromJson(reader); mask1 = mask1 and -134217729 }
                // Single-object value for highlightedShapesBackground at index 60, bit 28 of
                // mask1: 60 - 32 = 28, and -268435457 = ~(1 shl 28).
                60 -> { highlightedShapesBackground = highlightedShapesBackgroundAdapter.fromJson(reader); mask1 = mask1 and -268435457 }
                61 -> { shapeColoringEffectEnabled = booleanAdapter.fromJson(reader); mask1 = mask1 and -536870913 }
                62 -> { settingsColoringEffectEnabled = booleanAdapter.fromJson(reader); mask1 = mask1 and -1073741825 }
                // Index 63 clears the sign bit of mask1 with Int.MAX_VALUE, the same 0x7FFFFFFF
                // constant written as 2147483647 for index 31.
                63 -> { vibrationPositions = vibrationPositionsAdapter.fromJson(reader); mask1 = mask1 and Int.MAX_VALUE }
                // Index 64 starts mask2 at bit 0, so the constants repeat the mask0 sequence from
                // -2.
                64 -> { settingsAutoColorEnabled = booleanAdapter.fromJson(reader); mask2 = mask2 and -2 }
                65 -> { categoryInfoPanelEnabled = booleanAdapter.fromJson(reader); mask2 = mask2 and -3 }
                66 -> { difficultySelectorEnabled = booleanAdapter.fromJson(reader); mask2 = mask2 and -5 }
                67 -> { preventAutoSleep = booleanAdapter.fromJson(reader); mask2 = mask2 and -9 }
                68 -> { likeEnabled = booleanAdapter.fromJson(reader); mask2 = mask2 and -17 }
                69 -> { tutorialLikesGameStarts = integerAdapter.fromJson(reader); mask2 = mask2 and -33 }
                70 -> { shopEnabled = booleanAdapter.fromJson(reader); mask2 = mask2 and -65 }
                71 -> { getRewardPopupEnabled = booleanAdapter.fromJson(reader); mask2 = mask2 and -129 }
                72 -> { settingsRemoveAdsEnabled = booleanAdapter.fromJson(reader); mask2 = mask2 and -257 }
                73 -> { continuePreviousPictureEnabled = booleanAdapter.fromJson(reader); mask2 = mask2 and -513 }
                // Indexes 74 to 77 all go through the one durationAdapter, each clearing its own
                // bit, 10 to 13, of mask2.
                74 -> { splashStoreWaitTime = durationAdapter.fromJson(reader); mask2 = mask2 and -1025 }
                75 -> { splashWaitTime = durationAdapter.fromJson(reader); mask2 = mask2 and -2049 }
                76 -> { audioIconInterCooldown = durationAdapter.fromJson(reader); mask2 = mask2 and -4097 }
                77 -> { inGameAudioIconInterval = durationAdapter.fromJson(reader); mask2 = mask2 and -8193 }
                // Index 78 clears bit 14 of mask2: 78 - 64 = 14, and -16385 = ~16384.
                78 -> { inGameAudioIconMaxProgress = percentAdapter.fromJson(reader); mask2 = mask2 and -16385 }
                79 -> { audioAdsAttemptFirstTime = integerAdapter.fromJson(reader); mask2 = mask2 and -32769 }
                80 -> { audioAdsEnabled = booleanAdapter.fromJson(reader); mask2 = mask2 and -65537 }
                // categories is read as a single String by the shared stringAdapter, not as a
                // list, whatever its contents look like.
                81 -> { categories = stringAdapter.fromJson(reader); mask2 = mask2 and -131073 }
                82 -> { gameEndButton = stringAdapter.fromJson(reader); mask2 = mask2 and -262145 }
                83 -> { rewardedLevelFirstTimePositions = rewardedLevelFirstTimePositionsAdapter.fromJson(reader); mask2 = mask2 and -524289 }
                84 -> { interstitialLevelFirstTimePositions = interstitialLevelFirstTimePositionsAdapter.fromJson(reader); mask2 = mask2 and -1048577 }
                // interstitialLevelFirstTime at index 85 clears bit 21 of mask2, separate from the
                // positions value at index 84, so either can be present without the other.
                85 -> { interstitialLevelFirstTime = interstitialLevelFirstTimeAdapter.fromJson(reader); mask2 = mask2 and -2097153 }
                86 -> { magnifierZoomReset = booleanAdapter.fromJson(reader); mask2 = mask2 and -4194305 }
                87 -> { previewTags = previewTagsAdapter.fromJson(reader); mask2 = mask2 and -8388609 }
                88 -> { galleryScrollButton = galleryScrollButtonAdapter.fromJson(reader); mask2 = mask2 and -16777217 }
                // Indexes 89 to 91 share percentAdapter; each clears its own bit, 25 to 27, of
                // mask2.
                89 -> { openedPictureWidthPercentPhone = percentAdapter.fromJson(reader); mask2 = mask2 and -33554433 }
                90 -> { openedPictureWidthPercentTabletPortrait = percentAdapter.fromJson(reader); mask2 = mask2 and -67108865 }
                91 -> { openedPictureWidthPercentTabletLandscape = percentAdapter.fromJson(reader); mask2 = mask2 and -134217729 }
                92 -> { circleColoringMode = circleColoringModeAdapter.fromJson(reader); mask2 = mask2 and -268435457 }
                93 -> { showNumbersSwitcher = booleanAdapter.fromJson(reader); mask2 = mask2 and -536870913 }
                94 -> { displayPaletteShapesCounter = booleanAdapter.fromJson(reader); mask2 = mask2 and -1073741825 }
                // Index 95 is the last key in mask2 and clears its sign bit with Int.MAX_VALUE, so
                // all 32 keys from 64 to 95 bring mask2 to 0.
                95 -> { bckOptionsNewContent = bckOptionsAdapter.fromJson(reader); mask2 = mask2 and Int.MAX_VALUE }
                // Index 96 starts mask3 at bit 0 and reuses the same list adapter as index 95, so
                // both keys accept the same JSON shape.
                96 -> { bckOptionsOldContent = bckOptionsAdapter.fromJson(reader); mask3 = mask3 and -2 }
                97 -> { loadingHintsEnabled = booleanAdapter.fromJson(reader); mask3 = mask3 and -3 }
                98 -> { goodEyeSeconds = durationAdapter.fromJson(reader); mask3 = mask3 and -5 }
                // Index 99 clears bit 3 (-9 = ~8). It is the highest bit any key touches, which is
                // why the final check compares mask3 with a value whose bits 4 to 31 are still
                // set.
                99 -> { tutorials = tutorialsAdapter.fromJson(reader); mask3 = mask3 and -9 }
            }
        }
        // Consumes the closing brace so the reader is left just after this object for whatever
        // reader or adapter called in.
        reader.endObject()
        // This is the all-present test: mask0, mask1 and mask2 at 0, and mask3 at -16, which is
        // 0xFFFFFFF0 with only bits 0 to 3 clear. For example, JSON lacking only tutorials leaves
        // mask3 = -1 and -2 and -3 and -5 = -8, so the check fails and the default-argument path
        // below runs.
        if (mask0 == 0 && mask1 == 0 && mask2 == 0 && mask3 == -16) {
            // Fast path with no reflection: every argument comes from the JSON, possibly as null,
            // so none of the model's default values is used.
            return RemoteConfigDataResponseModel(trialSubscriptionDuration =  trialSubscriptionDuration, rewardedVideoHintsPerView =  rewardedVideoHintsPerView, rewardedVideoBucketsPerView =  rewardedVideoBucketsPerView, showOnboardSelectColor =  showOnboardSelectColor, showOnboardPinch =  showOnboardPinch, autoSelectColor =  autoSelectColor, randomizeColorPalette =  randomizeColorPalette, hideCompletedColors =  hideCompletedColors, showSelectColorOnIdle =  showSelectColorOnIdle, userIdleTime =  userIdleTime, bonusBucketAvailable =  bonusBucketAvailable, showNewPicturesText =  showNewPicturesText, rewardedVideoIconIsVisible =  rewardedVideoIconIsVisible, goesForegroundTimeInBackground =  goesForegroundTimeInBackground, goesForegroundTimeToLoad =  goesForegroundTimeToLoad, showCalendar =  showCalendar, infoSystemPopupPosition =  infoSystemPopupPosition, infoSystemPopupCooldown =  infoSystemPopupCooldown, infoSystemShowFacebookToFBUsers =  infoSystemShowFacebookToFBUsers, rewardedPopupIsShown =  rewardedPopupIsShown, facebookShareType =  facebookShareType, headerInfoSystemTimeInterval =  headerInfoSystemTimeInterval, defaultHints =  defaultHints, defaultBuckets =  defaultBuckets, dailyNotificationEnabled =  dailyNotificationEnabled, newsNotificationEnabled =  newsNotificationEnabled, playRewardedWithoutAd =  playRewardedWithoutAd, premiumOptionEnabled =  premiumOptionEnabled, hintPromotionOnIdleTime =  hintPromotionOnIdleTime, rewardedPicturesType =  rewardedPicturesType, settingsMusicDefaultV2 =  settingsMusicDefaultV2, settingsSoundDefaultV2 =  settingsSoundDefaultV2, settingsVibrationDefaultV2 =  settingsVibrationDefaultV2, displayAndroidSystemButtons =  displayAndroidSystemButtons, extraTouchZone =  extraTouchZone, interstitialInGame =  interstitialInGame, interstitialInGameInterval =  interstitialInGameInterval, rewardedLimitedHintsPerView =  rewardedLimitedHintsPerView, rewardedLimitedPause =  rewardedLimitedPause, rewardedLimitedTime =  rewardedLimitedTime, showNextPictureOnGameEnd =  showNextPictureOnGameEnd, interstitialPleaseWaitTime =  interstitialPleaseWaitTime, smartlookSessionsToRecord =  smartlookSessionsToRecord, adBreakRewardMagnifierCount =  adBreakRewardMagnifierCount, gameEndRewardBucketCount =  gameEndRewardBucketCount, contentOrder =  contentOrder, colorSelectionLongTapDuration =  colorSelectionLongTapDuration, inProgressPicturesCounterEnabled =  inProgressPicturesCounterEnabled, pausePopupEnabled =  pausePopupEnabled, goesForegroundTimeToLoadPausePopupMs =  goesForegroundTimeToLoadPausePopupMs, goesForegroundTimeInBackgroundPausePopup =  goesForegroundTimeInBackgroundPausePopup, pausePopupContentOrder =  pausePopupContentOrder, showNextPictureOnPausePopup =  showNextPictureOnPausePopup, premiumOptionFirstTime =  premiumOptionFirstTime, longTapExtraTouchZone =  longTapExtraTouchZone, unlimitedBucketsEnabled =  unlimitedBucketsEnabled, unlimitedHintsEnabled =  unlimitedHintsEnabled, contentOrderNewPictures =  contentOrderNewPictures, contentDeliveryOrderByDays =  contentDeliveryOrderByDays, settingsShapeBackgroundEnabled =  settingsShapeBackgroundEnabled, highlightedShapesBackground =  highlightedShapesBackground, shapeColoringEffectEnabled =  shapeColoringEffectEnabled, settingsColoringEffectEnabled =  settingsColoringEffectEnabled, vibrationPositions =  vibrationPositions, settingsAutoColorEnabled =  settingsAutoColorEnabled, categoryInfoPanelEnabled =  categoryInfoPanelEnabled, difficultySelectorEnabled =  difficultySelectorEnabled, preventAutoSleep =  preventAutoSleep, likeEnabled =  likeEnabled, tutorialLikesGameStarts =  tutorialLikesGameStarts, shopEnabled =  shopEnabled, getRewardPopupEnabled =  getRewardPopupEnabled, settingsRemoveAdsEnabled =  settingsRemoveAdsEnabled, continuePreviousPictureEnabled =  continuePreviousPictureEnabled, splashStoreWaitTime =  splashStoreWaitTime, splashWaitTime =  splashWaitTime, audioIconInterCooldown =  audioIconInterCooldown, inGameAudioIconInterval =  inGameAudioIconInterval, inGameAudioIconMaxProgress =  inGameAudioIconMaxProgress, audioAdsAttemptFirstTime =  audioAdsAttemptFirstTime, audioAdsEnabled =  audioAdsEnabled, categories =  categories, gameEndButton =  gameEndButton, rewardedLevelFirstTimePositions =  rewardedLevelFirstTimePositions, interstitialLevelFirstTimePositions =  interstitialLevelFirstTimePositions, interstitialLevelFirstTime =  interstitialLevelFirstTime, magnifierZoomReset =  magnifierZoomReset, previewTags =  previewTags, galleryScrollButton =  galleryScrollButton, openedPictureWidthPercentPhone =  openedPictureWidthPercentPhone, openedPictureWidthPercentTabletPortrait =  openedPictureWidthPercentTabletPortrait, openedPictureWidthPercentTabletLandscape =  openedPictureWidthPercentTabletLandscape, circleColoringMode =  circleColoringMode, showNumbersSwitcher =  showNumbersSwitcher, displayPaletteShapesCounter =  displayPaletteShapesCounter, bckOptionsNewContent =  bckOptionsNewContent, bckOptionsOldContent =  bckOptionsOldContent, loadingHintsEnabled =  loadingHintsEnabled, goodEyeSeconds =  goodEyeSeconds, tutorials = tutorials)
        }
        // Resolves the constructor Kotlin generates for default arguments. It takes the declared
        // parameters in order, then one Int mask per 32 parameters (four here), then
        // DefaultConstructorMarker. The listed classes must match the JVM signature exactly;
        // Int::class.javaObjectType and java.lang.Integer both resolve to java.lang.Integer, and
        // List and MutableList both resolve to java.util.List. If a model property changes type or
        // position without this list changing, getDeclaredConstructor throws NoSuchMethodException
        // on the first parse with a missing key. The result is cached through also.
        val localConstructor: Constructor<RemoteConfigDataResponseModel> = this.constructor
            ?: RemoteConfigDataResponseModel::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                Int::class.javaObjectType, Int::class.javaObjectType,
                Boolean::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                Boolean::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                java.lang.Integer::class.javaObjectType, Boolean::class.javaObjectType,
                Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                java.lang.Long::class.javaObjectType, java.lang.Long::class.javaObjectType,
                Boolean::class.javaObjectType,
                MutableList::class.java, java.lang.Integer::class.javaObjectType, Boolean::class.javaObjectType,
                Boolean::class.javaObjectType, String::class.java, java.lang.Integer::class.javaObjectType,
                java.lang.Integer::class.javaObjectType, java.lang.Integer::class.javaObjectType, Boolean::class.javaObjectType,
                Boolean::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                java.lang.Long::class.javaObjectType,
                RewardedPicturesType::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                Boolean::class.javaObjectType, Boolean::class.javaObjectType, java.lang.Integer::class.javaObjectType,
                Boolean::class.javaObjectType, String::class.java, java.lang.Integer::class.javaObjectType,
                java.lang.Long::class.javaObjectType, java.lang.Long::class.javaObjectType, String::class.java,
                java.lang.Long::class.javaObjectType, java.lang.Integer::class.javaObjectType, java.lang.Integer::class.javaObjectType,
                java.lang.Integer::class.javaObjectType, String::class.java, java.lang.Long::class.javaObjectType,
                Boolean::class.javaObjectType, Boolean::class.javaObjectType, java.lang.Long::class.javaObjectType,
                java.lang.Long::class.javaObjectType, String::class.java, String::class.java, java.lang.Integer::class.javaObjectType,
                java.lang.Integer::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType, String::class.java, String::class.java,
                Boolean::class.javaObjectType, HighlightedShapesBackground::class.java, Boolean::class.javaObjectType,
                Boolean::class.javaObjectType, MutableList::class.java, Boolean::class.javaObjectType,
                Boolean::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                Boolean::class.javaObjectType, java.lang.Integer::class.javaObjectType, Boolean::class.javaObjectType,
                Boolean::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                TimeOutSeconds::class.java, TimeOutSeconds::class.java, TimeOutSeconds::class.java,
                TimeOutSeconds::class.java, Percent::class.java, java.lang.Integer::class.javaObjectType, Boolean::class.javaObjectType,
                String::class.java, String::class.java,
                RewardedLevelFirstTimePositions::class.java, InterstitialLevelFirstTimePositions::class.java, PictureCompletedCount::class.java,
                Boolean::class.javaObjectType, List::class.java, GalleryScrollButton::class.java,
                Percent::class.java, Percent::class.java, Percent::class.java,
                CircleColoringMode::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType, MutableList::class.java,
                MutableList::class.java, Boolean::class.javaObjectType, TimeOutSeconds::class.java, TutorialListWrapper::class.java,
                Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructor = it }
        // Passes the values in the same order as the types above, then the four masks, then null
        // for the marker slot. A bit still set tells the constructor to ignore the passed value
        // and use the default; a cleared bit uses the value. For example, {"defaultHints":3}
        // clears only bit 22 of mask0, so defaultHints becomes 3 and every other parameter takes
        // its default. An exception thrown while the model initializes arrives here wrapped in
        // InvocationTargetException, unlike the direct call above.
        return localConstructor.newInstance(trialSubscriptionDuration, rewardedVideoHintsPerView, rewardedVideoBucketsPerView,
                showOnboardSelectColor, showOnboardPinch, autoSelectColor, randomizeColorPalette, hideCompletedColors,
                showSelectColorOnIdle, userIdleTime, bonusBucketAvailable, showNewPicturesText,
                rewardedVideoIconIsVisible, goesForegroundTimeInBackground, goesForegroundTimeToLoad, showCalendar,
                infoSystemPopupPosition, infoSystemPopupCooldown, infoSystemShowFacebookToFBUsers, rewardedPopupIsShown,
                facebookShareType, headerInfoSystemTimeInterval, defaultHints, defaultBuckets,
                dailyNotificationEnabled, newsNotificationEnabled, playRewardedWithoutAd, premiumOptionEnabled,
                hintPromotionOnIdleTime, rewardedPicturesType, settingsMusicDefaultV2, settingsSoundDefaultV2,
                settingsVibrationDefaultV2, displayAndroidSystemButtons, extraTouchZone, interstitialInGame,
                interstitialInGameInterval, rewardedLimitedHintsPerView, rewardedLimitedPause, rewardedLimitedTime,
                showNextPictureOnGameEnd, interstitialPleaseWaitTime, smartlookSessionsToRecord, adBreakRewardMagnifierCount,
                gameEndRewardBucketCount, contentOrder, colorSelectionLongTapDuration, inProgressPicturesCounterEnabled,
                pausePopupEnabled, goesForegroundTimeToLoadPausePopupMs, goesForegroundTimeInBackgroundPausePopup,
                pausePopupContentOrder, showNextPictureOnPausePopup, premiumOptionFirstTime, longTapExtraTouchZone,
                unlimitedBucketsEnabled, unlimitedHintsEnabled, contentOrderNewPictures, contentDeliveryOrderByDays,
                settingsShapeBackgroundEnabled, highlightedShapesBackground, shapeColoringEffectEnabled,
                settingsColoringEffectEnabled, vibrationPositions, settingsAutoColorEnabled, categoryInfoPanelEnabled,
                difficultySelectorEnabled, preventAutoSleep, likeEnabled, tutorialLikesGameStarts, shopEnabled,
                getRewardPopupEnabled, settingsRemoveAdsEnabled, continuePreviousPictureEnabled, splashStoreWaitTime,
                splashWaitTime, audioIconInterCooldown, inGameAudioIconInterval, inGameAudioIconMaxProgress,
                audioAdsAttemptFirstTime, audioAdsEnabled, categories, gameEndButton,
                rewardedLevelFirstTimePositions, interstitialLevelFirstTimePositions, interstitialLevelFirstTime,
                magnifierZoomReset, previewTags, galleryScrollButton, openedPictureWidthPercentPhone,
                openedPictureWidthPercentTabletPortrait, openedPictureWidthPercentTabletLandscape,
                circleColoringMode, showNumbersSwitcher, displayPaletteShapesCounter, bckOptionsNewContent,
                bckOptionsOldContent, loadingHintsEnabled, goodEyeSeconds, tutorials, mask0,
                mask1, mask2, mask3, null)
    }

    /**
     * Writes one JSON object containing every property of the model, under the same names that
     * options reads, so the two directions stay symmetric. A null model is rejected with
     * NullPointerException rather than written as JSON null; callers that need null support wrap
     * this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: RemoteConfigDataResponseModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Properties are written in the same order as options. For the standard Int, Long, Boolean
        // and String adapters, a null property becomes writer.nullValue(), which drops the pending
        // name unless the writer has serializeNulls enabled. Reading such output back treats those
        // keys as absent, so they receive the model's defaults instead of null.
        writer.beginObject(); writer.name("trialSubscriptionDuration"); integerAdapter.toJson(writer,
            value_.trialSubscriptionDuration); writer.name("rewardedVideoHintsPerView"); integerAdapter.toJson(writer,
            value_.rewardedVideoHintsPerView); writer.name("rewardedVideoBucketsPerView"); integerAdapter.toJson(writer,
            value_.rewardedVideoBucketsPerView); writer.name("showOnboardSelectColor"); booleanAdapter.toJson(writer,
            value_.showOnboardSelectColor); writer.name("showOnboardPinch"); booleanAdapter.toJson(writer,
            value_.showOnboardPinch); writer.name("autoSelectColor"); booleanAdapter.toJson(writer, value_.autoSelectColor); writer.name("randomizeColorPalette"); booleanAdapter.toJson(writer,
            value_.randomizeColorPalette); writer.name("hideCompletedColors"); booleanAdapter.toJson(writer,
            value_.hideCompletedColors); writer.name("showSelectColorOnIdle"); booleanAdapter.toJson(writer,
            value_.showSelectColorOnIdle); writer.name("userIdleTime"); integerAdapter.toJson(writer,
            value_.userIdleTime); writer.name("bonusBucketAvailable"); booleanAdapter.toJson(writer,
            value_.bonusBucketAvailable); writer.name("showNewPicturesText"); booleanAdapter.toJson(writer,
            value_.showNewPicturesText); writer.name("rewardedVideoIconIsVisible"); booleanAdapter.toJson(writer,
            value_.rewardedVideoIconIsVisible); writer.name("goesForegroundTimeInBackground"); longAdapter.toJson(writer,
            value_.goesForegroundTimeInBackground); writer.name("goesForegroundTimeToLoad"); longAdapter.toJson(writer,
            value_.goesForegroundTimeToLoad); writer.name("showCalendar"); booleanAdapter.toJson(writer,
            value_.showCalendar); writer.name("infoSystemPopupPosition"); infoSystemPopupPositionsAdapter.toJson(writer,
            value_.infoSystemPopupPosition); writer.name("infoSystemPopupCooldown"); integerAdapter.toJson(writer,
            value_.infoSystemPopupCooldown); writer.name("infoSystemShowFacebookToFBUsers"); booleanAdapter.toJson(writer,
            value_.infoSystemShowFacebookToFBUsers); writer.name("rewardedPopupIsShown"); booleanAdapter.toJson(writer,
            value_.rewardedPopupIsShown); writer.name("facebookShareType"); stringAdapter.toJson(writer,
            value_.facebookShareType); writer.name("headerInfoSystemTimeInterval"); integerAdapter.toJson(writer,
            value_.headerInfoSystemTimeInterval); writer.name("defaultHints"); integerAdapter.toJson(writer,
            value_.defaultHints); writer.name("defaultBuckets"); integerAdapter.toJson(writer, value_.defaultBuckets); writer.name("dailyNotificationEnabled"); booleanAdapter.toJson(writer,
            value_.dailyNotificationEnabled); writer.name("newsNotificationEnabled"); booleanAdapter.toJson(writer,
            value_.newsNotificationEnabled); writer.name("playRewardedWithoutAd"); booleanAdapter.toJson(writer,
            value_.playRewardedWithoutAd); writer.name("premiumOptionEnabled"); booleanAdapter.toJson(writer,
            value_.premiumOptionEnabled); writer.name("hintPromotionOnIdleTime"); longAdapter.toJson(writer,
            value_.hintPromotionOnIdleTime); writer.name("rewardedPicturesType"); rewardedPicturesTypeAdapter.toJson(writer,
            value_.rewardedPicturesType); writer.name("settingsMusicDefaultV2"); booleanAdapter.toJson(writer,
            value_.settingsMusicDefaultV2); writer.name("settingsSoundDefaultV2"); booleanAdapter.toJson(writer,
            value_.settingsSoundDefaultV2); writer.name("settingsVibrationDefaultV2"); booleanAdapter.toJson(writer,
            value_.settingsVibrationDefaultV2); writer.name("displayAndroidSystemButtons"); booleanAdapter.toJson(writer,
            value_.displayAndroidSystemButtons); writer.name("extraTouchZone"); integerAdapter.toJson(writer,
            value_.extraTouchZone); writer.name("interstitialInGame"); booleanAdapter.toJson(writer,
            value_.interstitialInGame); writer.name("interstitialInGameInterval"); stringAdapter.toJson(writer,
            value_.interstitialInGameInterval); writer.name("rewardedLimitedHintsPerView"); integerAdapter.toJson(writer,
            value_.rewardedLimitedHintsPerView); writer.name("rewardedLimitedPause"); longAdapter.toJson(writer,
            value_.rewardedLimitedPause); writer.name("rewardedLimitedTime"); longAdapter.toJson(writer,
            value_.rewardedLimitedTime); writer.name("showNextPictureOnGameEnd"); stringAdapter.toJson(writer,
            value_.showNextPictureOnGameEnd); writer.name("interstitialPleaseWaitTime"); longAdapter.toJson(writer,
            value_.interstitialPleaseWaitTime); writer.name("smartlookSessionsToRecord"); integerAdapter.toJson(writer,
            value_.smartlookSessionsToRecord); writer.name("adBreakRewardMagnifierCount"); integerAdapter.toJson(writer,
            value_.adBreakRewardMagnifierCount); writer.name("gameEndRewardBucketCount"); integerAdapter.toJson(writer,
            value_.gameEndRewardBucketCount); writer.name("contentOrder"); stringAdapter.toJson(writer, value_.contentOrder); writer.name("colorSelectionLongTapDuration"); longAdapter.toJson(writer,
            value_.colorSelectionLongTapDuration); writer.name("inProgressPicturesCounterEnabled"); booleanAdapter.toJson(writer,
            value_.inProgressPicturesCounterEnabled); writer.name("pausePopupEnabled"); booleanAdapter.toJson(writer,
            value_.pausePopupEnabled); writer.name("goesForegroundTimeToLoadPausePopupMs"); longAdapter.toJson(writer,
            value_.goesForegroundTimeToLoadPausePopupMs); writer.name("goesForegroundTimeInBackgroundPausePopup"); longAdapter.toJson(writer,
            value_.goesForegroundTimeInBackgroundPausePopup)
        // Continues the same object opened above, so no beginObject appears here. Each name must
        // be followed by exactly one value write before the next name, or JsonWriter throws
        // IllegalStateException. The single endObject at the end closes the whole object.
        writer.name("pausePopupContentOrder"); stringAdapter.toJson(writer, value_.pausePopupContentOrder); writer.name("showNextPictureOnPausePopup"); stringAdapter.toJson(writer,
            value_.showNextPictureOnPausePopup); writer.name("premiumOptionFirstTime"); integerAdapter.toJson(writer,
            value_.premiumOptionFirstTime); writer.name("longTapExtraTouchZone"); integerAdapter.toJson(writer,
            value_.longTapExtraTouchZone); writer.name("unlimitedBucketsEnabled"); booleanAdapter.toJson(writer,
            value_.unlimitedBucketsEnabled); writer.name("unlimitedHintsEnabled"); booleanAdapter.toJson(writer,
            value_.unlimitedHintsEnabled); writer.name("contentOrderNewPictures"); stringAdapter.toJson(writer,
            value_.contentOrderNewPictures); writer.name("contentDeliveryOrderByDays"); stringAdapter.toJson(writer, value_.contentDeliveryOrderByDays); writer.name("settingsShapeBackgroundEnabled"); booleanAdapter.toJson(writer,
            value_.settingsShapeBackgroundEnabled); writer.name("highlightedShapesBackground"); highlightedShapesBackgroundAdapter.toJson(writer,
            value_.highlightedShapesBackground); writer.name("shapeColoringEffectEnabled"); booleanAdapter.toJson(writer,
            value_.shapeColoringEffectEnabled); writer.name("settingsColoringEffectEnabled"); booleanAdapter.toJson(writer,
            value_.settingsColoringEffectEnabled); writer.name("vibrationPositions"); vibrationPositionsAdapter.toJson(writer, value_.vibrationPositions); writer.name("settingsAutoColorEnabled"); booleanAdapter.toJson(writer,
            value_.settingsAutoColorEnabled); writer.name("categoryInfoPanelEnabled"); booleanAdapter.toJson(writer,
            value_.categoryInfoPanelEnabled); writer.name("difficultySelectorEnabled"); booleanAdapter.toJson(writer,
            value_.difficultySelectorEnabled); writer.name("preventAutoSleep"); booleanAdapter.toJson(writer,
            value_.preventAutoSleep); writer.name("likeEnabled"); booleanAdapter.toJson(writer, value_.likeEnabled); writer.name("tutorialLikesGameStarts"); integerAdapter.toJson(writer,
            value_.tutorialLikesGameStarts); writer.name("shopEnabled"); booleanAdapter.toJson(writer,
            value_.shopEnabled); writer.name("getRewardPopupEnabled"); booleanAdapter.toJson(writer,
            value_.getRewardPopupEnabled); writer.name("settingsRemoveAdsEnabled"); booleanAdapter.toJson(writer,
            value_.settingsRemoveAdsEnabled); writer.name("continuePreviousPictureEnabled"); booleanAdapter.toJson(writer,
            value_.continuePreviousPictureEnabled); writer.name("splashStoreWaitTime"); durationAdapter.toJson(writer,
            value_.splashStoreWaitTime); writer.name("splashWaitTime"); durationAdapter.toJson(writer,
            value_.splashWaitTime); writer.name("audioIconInterCooldown"); durationAdapter.toJson(writer,
            value_.audioIconInterCooldown); writer.name("inGameAudioIconInterval"); durationAdapter.toJson(writer,
            value_.inGameAudioIconInterval); writer.name("inGameAudioIconMaxProgress"); percentAdapter.toJson(writer,
            value_.inGameAudioIconMaxProgress); writer.name("audioAdsAttemptFirstTime"); integerAdapter.toJson(writer,
            value_.audioAdsAttemptFirstTime); writer.name("audioAdsEnabled"); booleanAdapter.toJson(writer,
            value_.audioAdsEnabled); writer.name("categories"); stringAdapter.toJson(writer, value_.categories); writer.name("gameEndButton"); stringAdapter.toJson(writer,
            value_.gameEndButton); writer.name("rewardedLevelFirstTimePositions"); rewardedLevelFirstTimePositionsAdapter.toJson(writer,
            value_.rewardedLevelFirstTimePositions); writer.name("interstitialLevelFirstTimePositions"); interstitialLevelFirstTimePositionsAdapter.toJson(writer,
            value_.interstitialLevelFirstTimePositions); writer.name("interstitialLevelFirstTime"); interstitialLevelFirstTimeAdapter.toJson(writer,
            value_.interstitialLevelFirstTime); writer.name("magnifierZoomReset"); booleanAdapter.toJson(writer,
            value_.magnifierZoomReset); writer.name("previewTags"); previewTagsAdapter.toJson(writer, value_.previewTags); writer.name("galleryScrollButton"); galleryScrollButtonAdapter.toJson(writer,
            value_.galleryScrollButton); writer.name("openedPictureWidthPercentPhone"); percentAdapter.toJson(writer,
            value_.openedPictureWidthPercentPhone); writer.name("openedPictureWidthPercentTabletPortrait"); percentAdapter.toJson(writer,
            value_.openedPictureWidthPercentTabletPortrait); writer.name("openedPictureWidthPercentTabletLandscape"); percentAdapter.toJson(writer,
            value_.openedPictureWidthPercentTabletLandscape); writer.name("circleColoringMode"); circleColoringModeAdapter.toJson(writer,
            value_.circleColoringMode); writer.name("showNumbersSwitcher"); booleanAdapter.toJson(writer,
            value_.showNumbersSwitcher); writer.name("displayPaletteShapesCounter"); booleanAdapter.toJson(writer,
            value_.displayPaletteShapesCounter); writer.name("bckOptionsNewContent"); bckOptionsAdapter.toJson(writer,
            value_.bckOptionsNewContent); writer.name("bckOptionsOldContent"); bckOptionsAdapter.toJson(writer,
            value_.bckOptionsOldContent); writer.name("loadingHintsEnabled"); booleanAdapter.toJson(writer,
            value_.loadingHintsEnabled); writer.name("goodEyeSeconds"); durationAdapter.toJson(writer,
            value_.goodEyeSeconds); writer.name("tutorials"); tutorialsAdapter.toJson(writer,
            value_.tutorials); writer.endObject()
    }

    /**
     * The capacity 51 equals the literal's length: 21 characters for "GeneratedJsonAdapter(", 29
     * for the model name and 1 for the closing parenthesis, so the builder never grows. The text
     * identifies this adapter in logs and debugger output.
     */
    override fun toString(): String = buildString(51) { append("GeneratedJsonAdapter(RemoteConfigDataResponseModel)") }
}
