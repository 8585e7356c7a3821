/*
 * Holds the whole state of the coloring game screen as one immutable value and moves it through an
 * Android Parcel. The constructor requires the level setup and player settings, and it defaults
 * every progress counter, flag and ad or analytics marker to zero, false or null. writeToParcel
 * writes each field in a fixed order: domain types go through their serializers, booleans become
 * ints and enums become names. StateCreator reads the same sequence back to rebuild the object.
 * copyInner and the two-argument copy return changed copies through the data-class copy, so only
 * the fields passed in change and all others carry over.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx

import android.os.Parcel
import android.os.Parcelable
import com.garvolor.colorbynumber.domain.model.BucketsCount
import com.garvolor.colorbynumber.domain.model.BucketsUsedCount
import com.garvolor.colorbynumber.domain.model.ColorChangedCount
import com.garvolor.colorbynumber.domain.model.ColoredShapes
import com.garvolor.colorbynumber.domain.model.Difficulty
import com.garvolor.colorbynumber.domain.model.GameColoringMode
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.HintsUsedCount
import com.garvolor.colorbynumber.domain.model.IImageArg
import com.garvolor.colorbynumber.domain.model.LongTapCount
import com.garvolor.colorbynumber.domain.model.MisTapCount
import com.garvolor.colorbynumber.domain.model.Rect
import com.garvolor.colorbynumber.domain.model.SvgDifficulty
import com.garvolor.colorbynumber.domain.model.TabsSource
import com.garvolor.colorbynumber.domain.model.ZoomCount
import com.garvolor.colorbynumber.domain.model.recommendation.Recommendations
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.GameSceneCloseReason
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.IGameSceneLibgdxFragmentState
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.IGameSceneState
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.palette.PaletteAction
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.palette.PaletteActionNone
import com.garvolor.colorbynumber.domain.model.BucketsCountParceler as BucketsCountSerializer
import com.garvolor.colorbynumber.ui.game_scene_libgdx.BucketsUsedCountSerializer
import com.garvolor.colorbynumber.ui.game_scene_libgdx.ColorChangedCountSerializer
import com.garvolor.colorbynumber.domain.model.ColoredShapesParceler as ColoredShapesSerializer
import com.garvolor.colorbynumber.domain.model.DifficultyParceler as DifficultySerializer
import com.garvolor.colorbynumber.ui.game_scene_libgdx.GameColoringModeSerializer
import com.garvolor.colorbynumber.ui.game_scene_libgdx.HintsUsedCountSerializer
import com.garvolor.colorbynumber.data.model.ImageArgParceler as ImageArgSerializer
import com.garvolor.colorbynumber.ui.game_scene_libgdx.LongTapCountSerializer
import com.garvolor.colorbynumber.ui.game_scene_libgdx.MisTapCountSerializer
import com.garvolor.colorbynumber.ui.game_scene_libgdx.PaletteActionSerializer
import com.garvolor.colorbynumber.ui.game_scene_libgdx.RecommendationsSerializer
import com.garvolor.colorbynumber.domain.model.RectParceler as RectSerializer
import com.garvolor.colorbynumber.ui.game_scene_libgdx.ZoomCountSerializer
import com.garvolor.common.time.Duration
import com.garvolor.common.time.Timestamp
import com.garvolor.common.time.DurationSerializer
import com.garvolor.common.time.TimestampSerializer

/**
 * Only the first fifteen parameters are required; the rest describe a fresh game with zero counts,
 * false flags, null optionals and PaletteActionNone. The shapesCountSentToAnalytics default is
 * read from imageArg.imageItem once, at construction, and copies keep whatever value they were
 * given. A new field needs a matching write and read at the same position in writeToParcel and
 * createFromParcel, plus a decision on whether copyInner should expose it.
 */
data class GameSceneLibgdxFragmentState(
    override val imageArg: IImageArg,
    override val levelNumber: Int,
    override val tabsSource: TabsSource,
    override val gameSource: GameSource,
    override val startedFromNew: Boolean,

    override val coloredShapes: ColoredShapes,
    override val coloredShapesByBrush: ColoredShapes,
    override val difficulty: Difficulty,

    override val longClickTimeout: Duration,
    override val showCompletedColors: Boolean,
    override val displayPaletteShapesCounter: Boolean,
    override val autoSelectColor: Boolean,

    override val unlimitedBucketsEnabled: Boolean,
    override val unlimitedHintsEnabled: Boolean,
    override val svgDifficulty: SvgDifficulty,

    override val timeGoesToBackground: Timestamp? = null,
    override val hintsUsedCount: HintsUsedCount = HintsUsedCount(0),
    override val bucketsUsedCount: BucketsUsedCount = BucketsUsedCount(0),
    override val colorChangedCount: ColorChangedCount = ColorChangedCount(0),
    override val shapesCountSentToAnalytics: ColoredShapes = imageArg.imageItem.shapesCountSentToAnalytics,
    override val waitingForDialogAnswer: Boolean = false,
    override val targetPos: Rect = Rect(),
    override val gameEndRewardBucketCount: BucketsCount = BucketsCount(0),

    override val awaitInterstitialResult: Boolean = false,
    override val longTapEventSent: Boolean = false,
    override val selectedPaletteAction: PaletteAction = PaletteActionNone,
    override val isPreviewShown: Boolean = false,
    override val totalPlayTime: Duration = Duration(0),
    override val isGameStarted: Boolean = false,
    override val shouldExit: Boolean = false,

    override val isLongTapAnalyticsEventSent: Boolean = false,
    override val longTapCount: LongTapCount = LongTapCount(0),
    override val misTapCount: MisTapCount = MisTapCount(0),
    override val zoomCount: ZoomCount = ZoomCount(0),
    override val isGameStatsInitialized: Boolean = false,
    override val interstitialInGameIntervalTimeSpent: Duration = Duration.zero,
    override val isGameFinishReported: Boolean = false,
    override val isAdShow: Boolean = false,
    override val isAudioAdShown: Boolean = false,
    override val recommendations: Recommendations? = null,
    override val gameColoringMode: GameColoringMode? = null,
    override val goodEyeRewardCount: Int = 0,
    override val waitTimeToStartRecommendation: Long = 0,
    override val isContinueColoring: Boolean = false,
    override val closeReason: GameSceneCloseReason? = null,

    ) : IGameSceneState, Parcelable {

    // Writes each constructor field exactly once, in the order createFromParcel reads them back.
    // The parcel carries no field names or tags, so moving a line here without moving its read
    // shifts every later value into the wrong field.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // imageArg goes first because the reader builds it first; its layout is whatever
        // ImageArgSerializer writes.
        with(ImageArgSerializer) { imageArg.write(dest, flags) }
        dest.writeInt(levelNumber)
        // Enums are written by name, not ordinal, so valueOf on restore needs the same constant to
        // still exist; a renamed or removed constant makes it throw.
        dest.writeString(tabsSource.name)
        dest.writeString(gameSource.name)
        // Booleans are stored as a 1 or 0 int; the reader treats any nonzero int as true.
        dest.writeInt(if (startedFromNew) 1 else 0)

        with(ColoredShapesSerializer) { coloredShapes.write(dest, flags) }
        with(ColoredShapesSerializer) { coloredShapesByBrush.write(dest, flags) }
        with(DifficultySerializer) { difficulty.write(dest, flags) }

        // DurationSerializer.create returns a nullable result, so the reader asserts !! on this
        // field, totalPlayTime and interstitialInGameIntervalTimeSpent; all three properties are
        // non-null, so a value is always written.
        with(DurationSerializer) { longClickTimeout.write(dest, flags) }
        dest.writeInt(if (showCompletedColors) 1 else 0)
        dest.writeInt(if (displayPaletteShapesCounter) 1 else 0)
        dest.writeInt(if (autoSelectColor) 1 else 0)

        dest.writeInt(if (unlimitedBucketsEnabled) 1 else 0)
        dest.writeInt(if (unlimitedHintsEnabled) 1 else 0)
        dest.writeString(svgDifficulty.name)

        // timeGoesToBackground is nullable, and its read is assigned without !!, so a null time
        // survives the round trip.
        with(TimestampSerializer) { timeGoesToBackground.write(dest, flags) }
        with(HintsUsedCountSerializer) { hintsUsedCount.write(dest, flags) }
        with(BucketsUsedCountSerializer) { bucketsUsedCount.write(dest, flags) }
        with(ColorChangedCountSerializer) { colorChangedCount.write(dest, flags) }
        with(ColoredShapesSerializer) { shapesCountSentToAnalytics.write(dest, flags) }
        dest.writeInt(if (waitingForDialogAnswer) 1 else 0)
        with(RectSerializer) { targetPos.write(dest, flags) }

        with(BucketsCountSerializer) { gameEndRewardBucketCount.write(dest, flags) }
        dest.writeInt(if (awaitInterstitialResult) 1 else 0)
        dest.writeInt(if (longTapEventSent) 1 else 0)

        // A fresh state holds PaletteActionNone here, so this serializer receives an object rather
        // than null.
        with(PaletteActionSerializer) { selectedPaletteAction.write(dest, flags) }
        dest.writeInt(if (isPreviewShown) 1 else 0)

        with(DurationSerializer) { totalPlayTime.write(dest, flags) }

        dest.writeInt(if (isGameStarted) 1 else 0)
        dest.writeInt(if (shouldExit) 1 else 0)
        dest.writeInt(if (isLongTapAnalyticsEventSent) 1 else 0)
        with(LongTapCountSerializer) { longTapCount.write(dest, flags) }
        with(MisTapCountSerializer) { misTapCount.write(dest, flags) }
        with(ZoomCountSerializer) { zoomCount.write(dest, flags) }
        dest.writeInt(if (isGameStatsInitialized) 1 else 0)
        with(DurationSerializer) { interstitialInGameIntervalTimeSpent.write(dest, flags) }
        dest.writeInt(if (isGameFinishReported) 1 else 0)
        dest.writeInt(if (isAdShow) 1 else 0)
        dest.writeInt(if (isAudioAdShown) 1 else 0)
        // recommendations and gameColoringMode may be null; their serializers are called on the
        // nullable values directly, and the reads assign the results without assertion.
        with(RecommendationsSerializer) { recommendations.write(dest, flags) }
        with(GameColoringModeSerializer) { gameColoringMode.write(dest, flags) }
        // goodEyeRewardCount and waitTimeToStartRecommendation are raw primitives, so the reader
        // must use readInt and readLong in exactly these two slots.
        dest.writeInt(goodEyeRewardCount)
        dest.writeLong(waitTimeToStartRecommendation)
        dest.writeInt(if (isContinueColoring) 1 else 0)
        // A null closeReason writes a null string; readString returns it as null and the reader
        // skips valueOf, so null is restored as null.
        dest.writeString(closeReason?.name)
    }

    // Returns 0 because no field is flagged as carrying a file descriptor.
    override fun describeContents(): Int = 0

    // Replaces thirty progress, counter and flag fields in one call. The level setup, settings,
    // waitTimeToStartRecommendation, isContinueColoring and closeReason are kept from this
    // instance. Every parameter is required, so a caller passes the current value for anything it
    // does not mean to change. For example, passing HintsUsedCount(1) with all other values taken
    // from this state changes only the hint count. The declared return type is IGameSceneState,
    // but the value is always built by this class's copy.
    override fun copyInner(
        startedFromNew: Boolean,
        timeGoesToBackground: Timestamp?,
        coloredShapes: ColoredShapes,
        coloredShapesByBrush: ColoredShapes,
        hintsUsedCount: HintsUsedCount,
        bucketsUsedCount: BucketsUsedCount,
        colorChangedCount: ColorChangedCount,
        shapesCountSentToAnalytics: ColoredShapes,
        waitingForDialogAnswer: Boolean,
        isAdShow: Boolean,
        targetPos: Rect,
        gameEndRewardBucketCount: BucketsCount,
        awaitInterstitialResult: Boolean,
        longTapEventSent: Boolean,
        selectedPaletteAction: PaletteAction,
        isPreviewShown: Boolean,
        totalPlayTime: Duration,
        isGameStarted: Boolean,
        shouldExit: Boolean,
        isLongTapAnalyticsEventSent: Boolean,
        longTapCount: LongTapCount,
        zoomCount: ZoomCount,
        misTapCount: MisTapCount,
        isGameStatsInitialized: Boolean,
        interstitialInGameIntervalTimeSpent: Duration,
        isGameFinishReported: Boolean,
        isAudioAdShown: Boolean,
        recommendations: Recommendations?,
        gameColoringMode: GameColoringMode?,
        goodEyeRewardCount: Int,
    ): IGameSceneState = copy(
        startedFromNew = startedFromNew,
        timeGoesToBackground = timeGoesToBackground,
        coloredShapes = coloredShapes,
        coloredShapesByBrush = coloredShapesByBrush,
        hintsUsedCount = hintsUsedCount,
        bucketsUsedCount = bucketsUsedCount,
        colorChangedCount = colorChangedCount,
        shapesCountSentToAnalytics = shapesCountSentToAnalytics,
        waitingForDialogAnswer = waitingForDialogAnswer,
        isAdShow = isAdShow,
        targetPos = targetPos,
        gameEndRewardBucketCount = gameEndRewardBucketCount,
        awaitInterstitialResult = awaitInterstitialResult,
        longTapEventSent = longTapEventSent,
        selectedPaletteAction = selectedPaletteAction,
        isPreviewShown = isPreviewShown,
        totalPlayTime = totalPlayTime,
        isGameStarted = isGameStarted,
        shouldExit = shouldExit,
        isLongTapAnalyticsEventSent = isLongTapAnalyticsEventSent,
        longTapCount = longTapCount,
        zoomCount = zoomCount,
        misTapCount = misTapCount,
        isGameStatsInitialized = isGameStatsInitialized,
        interstitialInGameIntervalTimeSpent = interstitialInGameIntervalTimeSpent,
        isGameFinishReported = isGameFinishReported,
        isAudioAdShown = isAudioAdShown,
        recommendations = recommendations,
        gameColoringMode = gameColoringMode,
        goodEyeRewardCount = goodEyeRewardCount,
    )

    // Changes only isContinueColoring and closeReason. Passing imageArg with its own value leaves
    // only the generated data-class copy matching the argument list. With just the two named
    // arguments, Kotlin would prefer this override because it needs no defaults, and the call
    // would recurse into itself.
    override fun copy(isContinueColoring: Boolean, closeReason: GameSceneCloseReason?): IGameSceneLibgdxFragmentState =
        copy(imageArg = imageArg, isContinueColoring = isContinueColoring, closeReason = closeReason)

    companion object {
        // @JvmField exposes CREATOR as a plain static field, which is where the Android framework
        // looks for a Parcelable's creator.
        @JvmField
        val CREATOR: Parcelable.Creator<GameSceneLibgdxFragmentState> = StateCreator()
    }

    // Rebuilds a state from data written by writeToParcel; the parcel must be positioned at the
    // start of that data.
    class StateCreator : Parcelable.Creator<GameSceneLibgdxFragmentState> {
        /**
         * Kotlin evaluates named arguments in the order they appear at the call site, so this
         * argument list is the read order and must mirror writeToParcel line for line. The !! on
         * readString and DurationSerializer.create throws if the parcel holds null where a value
         * is required. valueOf throws on an enum name it does not know.
         */
        override fun createFromParcel(parcel: Parcel) = GameSceneLibgdxFragmentState(
            imageArg = ImageArgSerializer.create(parcel),
            levelNumber = parcel.readInt(),
            tabsSource = TabsSource.valueOf(parcel.readString()!!),
            gameSource = GameSource.valueOf(parcel.readString()!!),
            startedFromNew = parcel.readInt() != 0,

            coloredShapes = ColoredShapesSerializer.create(parcel),
            coloredShapesByBrush = ColoredShapesSerializer.create(parcel),
            difficulty = DifficultySerializer.create(parcel),

            longClickTimeout = DurationSerializer.create(parcel)!!,
            showCompletedColors = parcel.readInt() != 0,
            displayPaletteShapesCounter = parcel.readInt() != 0,
            autoSelectColor = parcel.readInt() != 0,

            unlimitedBucketsEnabled = parcel.readInt() != 0,
            unlimitedHintsEnabled = parcel.readInt() != 0,
            svgDifficulty = SvgDifficulty.valueOf(parcel.readString()!!),

            timeGoesToBackground = TimestampSerializer.create(parcel),
            hintsUsedCount = HintsUsedCountSerializer.create(parcel),
            bucketsUsedCount = BucketsUsedCountSerializer.create(parcel),
            colorChangedCount = ColorChangedCountSerializer.create(parcel),
            shapesCountSentToAnalytics = ColoredShapesSerializer.create(parcel),
            waitingForDialogAnswer = parcel.readInt() != 0,
            targetPos = RectSerializer.create(parcel),
            gameEndRewardBucketCount = BucketsCountSerializer.create(parcel),
            awaitInterstitialResult = parcel.readInt() != 0,
            longTapEventSent = parcel.readInt() != 0,
            selectedPaletteAction = PaletteActionSerializer.create(parcel),
            isPreviewShown = parcel.readInt() != 0,
            totalPlayTime = DurationSerializer.create(parcel)!!,
            isGameStarted = parcel.readInt() != 0,
            shouldExit = parcel.readInt() != 0,
            isLongTapAnalyticsEventSent = parcel.readInt() != 0,
            longTapCount = LongTapCountSerializer.create(parcel),
            misTapCount = MisTapCountSerializer.create(parcel),
            zoomCount = ZoomCountSerializer.create(parcel),
            isGameStatsInitialized = parcel.readInt() != 0,
            interstitialInGameIntervalTimeSpent = DurationSerializer.create(parcel)!!,
            isGameFinishReported = parcel.readInt() != 0,
            isAdShow = parcel.readInt() != 0,
            isAudioAdShown = parcel.readInt() != 0,
            recommendations = RecommendationsSerializer.create(parcel),
            gameColoringMode = GameColoringModeSerializer.create(parcel),
            goodEyeRewardCount = parcel.readInt(),
            waitTimeToStartRecommendation = parcel.readLong(),
            isContinueColoring = parcel.readInt() != 0,
            closeReason = parcel.readString()?.let { GameSceneCloseReason.valueOf(it) },
        )

        /**
         * Returns a null-filled array of the requested size, as Parcelable.Creator requires for
         * reading arrays of this type.
         */
        override fun newArray(size: Int): Array<GameSceneLibgdxFragmentState?> = arrayOfNulls(size)
    }

}
