/*
 * Turns a coloring game's state into analytics reports and hands them to the core game and
 * tutorial APIs. Every game report builds the same shared parameter list from the current game
 * info, the device orientation and the level balance derived from the inventory. It then appends
 * call-specific extras such as coloring mode, position, source or a result summary. Progress is
 * always expressed as the percent of colored shapes against difficulty, bucketed to 0, 1 or a
 * multiple of ten by one helper. reportProgress compares that bucket against a shapes count
 * supplied by the caller and returns whether it reported.
 */
package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsParam
import com.garvolor.colorbynumber.domain.model.CurrentGameInfo
import com.garvolor.colorbynumber.domain.model.GameBooster
import com.garvolor.colorbynumber.domain.model.GameColoringMode
import com.garvolor.colorbynumber.domain.model.LevelBalance
import com.garvolor.colorbynumber.domain.model.toLevelBalance
import com.garvolor.colorbynumber.domain.model.analytics.event.GameBoosterUsedEvent
import com.garvolor.colorbynumber.domain.model.analytics.event.GameLongTapColorSelectedEvent
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsTutorialStepName
import com.garvolor.colorbynumber.domain.model.analytics.param.toAnalytics
import com.garvolor.colorbynumber.domain.model.analytics.param.toAnalyticsPosition
import com.garvolor.colorbynumber.domain.model.analytics.param.prepareAnalyticsGameResult
import com.garvolor.colorbynumber.domain.model.inventory.Inventory
import com.garvolor.logger.Logger
import com.garvolor.vbplugin.domain.core.apis.GameModeValue
import com.garvolor.vbplugin.domain.core.apis.GameStartInfo
import com.garvolor.vbplugin.domain.core.apis.ICoreAnalyticsApi
import com.garvolor.vbplugin.domain.core.apis.ICoreGameApi
import com.garvolor.vbplugin.domain.core.apis.ICoreTutorialApi
import com.garvolor.vbplugin.domain.core.apis.ImageId
import com.garvolor.vbplugin.domain.core.apis.InterruptReasonValue
import com.garvolor.vbplugin.domain.core.apis.ProgressPercent
import com.garvolor.vbplugin.domain.core.apis.SessionNumber
import com.garvolor.common.platform.DeviceOrientation
import com.garvolor.colorbynumber.domain.interactor.IGameAnalyticsInteractor
import com.garvolor.colorbynumber.domain.model.InterruptReason
import com.garvolor.colorbynumber.domain.model.analytics.DefaultParam as AdditionalParam
import com.garvolor.common.time.Duration2
import com.garvolor.vbplugin.domain.core.apis.TutorialStepName
import javax.inject.Inject
import kotlin.math.roundToInt

/**
 * Holds no state beyond the injected APIs. Each call builds its params afresh from its arguments,
 * so the calls can come in any order.
 */
class GameAnalyticsInteractor @Inject constructor(
    private val coreGameApi: ICoreGameApi,
    @Suppress("UNUSED_PARAMETER") coreAnalyticsApi: ICoreAnalyticsApi,
    private val coreTutorialApi: ICoreTutorialApi,
) : IGameAnalyticsInteractor {

    /**
     * Pairs the exact percent with the bucket sent to analytics. The init block rejects any value
     * outside 0..100, so builders must clamp first, as getGameProgress does.
     */
    data class GameProgress(
        val value: Float,       // 0.00f..100.00f
        val rounded: Int        // 0, 1, 10, 20, .., 90, 100
    ) {

        init {
            require(value >= 0.0f)
            require(value <= 100.0f)
        }
    }

    /**
     * Reports a long-tap color pick as a custom event carrying only the shared game params.
     */
    override fun onLongTapColorSelected(gameInfo: CurrentGameInfo, inventory: Inventory, orientation: DeviceOrientation) {
        coreGameApi.reportCustomEvent(
            GameLongTapColorSelectedEvent(
                gameParams = gameInfo.buildAnalyticsParams(orientation, gameInfo.toLevelBalance(inventory))
            )
        )
    }

    /**
     * Both long-tap tutorial calls use the same step name and the screen source, so a start and
     * its completion match. Completion is always reported as successful, together with the time
     * given.
     */
    override fun onLongTapTutorialCompleted(spentTime: Duration2) {
        coreTutorialApi.reportStepCompleted(
            stepName = TutorialStepName(AnalyticsTutorialStepName.Longtap.rawValue),
            completionSuccess = true,
            time = spentTime,
            additionalParams = setOf(AdditionalParam.Source_Screen),
        )
    }

    override fun onLongTapTutorialStarted() {
        coreTutorialApi.reportStepStarted(
            stepName = TutorialStepName(AnalyticsTutorialStepName.Longtap.rawValue),
            additionalParams = setOf(AdditionalParam.Source_Screen),
        )
    }

    /**
     * Reports a resumed game under the given analytics id. The start info matches reportNew's,
     * including session number 1 and "None" when the game mode has no analytics value. The params
     * are the shared list followed by Coloring_Mode, Position and Source, in that order.
     */
    override fun reportContinue(
        analyticsGameId: String,
        currentGameInfo: CurrentGameInfo,
        inventory: Inventory,
        orientation: DeviceOrientation,
        gameColoringMode: GameColoringMode,
    ) {
        coreGameApi.reportContinue(
            gameStartInfo = GameStartInfo(
                imageId = ImageId(currentGameInfo.imageId.toString()),
                gameMode = GameModeValue(currentGameInfo.gameMode.toAnalytics()?.value ?: "None"),
                levelNumber = currentGameInfo.levelNumber,
                sessionNumber = SessionNumber(1)
            ),
            gameId = analyticsGameId,
            progressPercent = ProgressPercent(currentGameInfo.coloredShapes.value.getGameProgress(currentGameInfo.difficulty.value).rounded),
            param = listOf(
                currentGameInfo.buildAnalyticsParams(orientation, currentGameInfo.toLevelBalance(inventory)),
                listOf(
                    AnalyticsParam(
                        key = "Coloring_Mode",
                        value = gameColoringMode.toAnalytics().rawValue
                    ),
                    AnalyticsParam(
                        key = "Position",
                        value = currentGameInfo.positionInCategory.toAnalyticsPosition()
                    ),
                    AnalyticsParam("Source", currentGameInfo.gameSource.toAnalytics().rawValue),
                )
            ).flatten(),
        )
    }

    /**
     * Reports the end of a game with its progress bucket. The counters go into one Result param,
     * appended after the shared game params.
     */
    override fun reportFinish(
        hasCompleted: Boolean,
        hasWon: Boolean,
        currentGameInfo: CurrentGameInfo,
        inventory: Inventory,
        orientation: DeviceOrientation,
        hintsUsedCount: Int,
        bucketsUsedCount: Int,
        colorChangedCount: Int,
        goodEyeRewardCount: Int,
    ) {
        coreGameApi.reportFinish(
            hasCompleted = hasCompleted,
            hasWon = hasWon,
            progressPercent = ProgressPercent(currentGameInfo.coloredShapes.value.getGameProgress(currentGameInfo.difficulty.value).rounded),
            param = currentGameInfo.buildAnalyticsParams(orientation, currentGameInfo.toLevelBalance(inventory)) +
                currentGameInfo.buildResultParam(hintsUsedCount, bucketsUsedCount, colorChangedCount, goodEyeRewardCount)
        )
    }

    /**
     * Builds the same start info and param list as reportContinue and returns whatever string the
     * core reportNew returns.
     */
    override fun reportNew(
        currentGameInfo: CurrentGameInfo,
        inventory: Inventory,
        orientation: DeviceOrientation,
        gameColoringMode: GameColoringMode,
    ): String {
        return coreGameApi.reportNew(
            gameStartInfo = GameStartInfo(
                imageId = ImageId(currentGameInfo.imageId.toString()),
                gameMode = GameModeValue(currentGameInfo.gameMode.toAnalytics()?.value ?: "None"),
                levelNumber = currentGameInfo.levelNumber,
                sessionNumber = SessionNumber(1)
            ),
            param = listOf(
                currentGameInfo.buildAnalyticsParams(orientation, currentGameInfo.toLevelBalance(inventory)),
                listOf(
                    AnalyticsParam(
                        key = "Coloring_Mode",
                        value = gameColoringMode.toAnalytics().rawValue
                    ),
                    AnalyticsParam(
                        key = "Position",
                        value = currentGameInfo.positionInCategory.toAnalyticsPosition()
                    ),
                    AnalyticsParam("Source", currentGameInfo.gameSource.toAnalytics().rawValue),
                )
            ).flatten()
        )
    }

    /**
     * Reports progress only when it reaches a new bucket, and returns true only if a report went
     * out.
     */
    override fun reportProgress(
        shapesCountSentToAnalytics: Int,
        currentGameInfo: CurrentGameInfo,
        inventory: Inventory,
        orientation: DeviceOrientation,
        hintsUsedCount: Int,
        bucketsUsedCount: Int,
        colorChangedCount: Int,
        goodEyeRewardCount: Int,
    ): Boolean {
        // The given shapes count is bucketed with the same difficulty as the current count, so the
        // two are compared like with like.
        val sentProgress = shapesCountSentToAnalytics.getGameProgress(currentGameInfo.difficulty.value)
        val currentProgress = currentGameInfo.coloredShapes.value.getGameProgress(currentGameInfo.difficulty.value)
        // Reports on the first progress after a sent zero, or when the bucket grows but stays
        // below 100. Example with difficulty 200: 5 shapes sent is 2.5% (bucket 1), and 22 shapes
        // now is 11% (bucket 10). Since 10 > 1, progress 10 is sent. The second branch never sends
        // bucket 100; the first branch can, but only when the sent progress was zero.
        if ((sentProgress.value == 0.0f && currentProgress.value > 0.0f)
            || (currentProgress.rounded < 100 && currentProgress.rounded > sentProgress.rounded)
        ) {
            coreGameApi.reportProgress(
                progressPercent = ProgressPercent(currentProgress.rounded),
                param = currentGameInfo.buildAnalyticsParams(orientation, currentGameInfo.toLevelBalance(inventory)) +
                    currentGameInfo.buildResultParam(hintsUsedCount, bucketsUsedCount, colorChangedCount, goodEyeRewardCount)
            )
            return true
        }
        return false
    }

    /**
     * The interrupt carries the progress bucket, while resume below sends only the reason and
     * params. The listOf(...).flatten() call yields the same shared list unchanged.
     */
    override fun requestInterrupt(
        currentGameInfo: CurrentGameInfo,
        inventory: Inventory,
        orientation: DeviceOrientation,
        reason: InterruptReason,
    ) {
        coreGameApi.requestInterrupt(
            reason = InterruptReasonValue(reason.rawValue),
            progressPercent = ProgressPercent(currentGameInfo.coloredShapes.value.getGameProgress(currentGameInfo.difficulty.value).rounded),
            param = listOf(currentGameInfo.buildAnalyticsParams(orientation, currentGameInfo.toLevelBalance(inventory))).flatten(),
        )
    }

    override fun requestResume(
        currentGameInfo: CurrentGameInfo,
        inventory: Inventory,
        orientation: DeviceOrientation,
        reason: InterruptReason,
    ) {
        coreGameApi.requestResume(
            reason = InterruptReasonValue(reason.rawValue),
            param = listOf(currentGameInfo.buildAnalyticsParams(orientation, currentGameInfo.toLevelBalance(inventory))).flatten()
        )
    }

    // A dialog over the game interrupts it and its close resumes it, reported with the game's
    // progress; the dialogs know no orientation or balance, so no game params go with them.
    override fun logDialogAppeared(currentGameInfo: CurrentGameInfo) {
        coreGameApi.requestInterrupt(
            reason = InterruptReasonValue(InterruptReason.DIALOG.rawValue),
            progressPercent = ProgressPercent(currentGameInfo.coloredShapes.value.getGameProgress(currentGameInfo.difficulty.value).rounded),
            param = emptyList(),
        )
    }

    override fun logDialogClosed(currentGameInfo: CurrentGameInfo) {
        coreGameApi.requestResume(reason = InterruptReasonValue(InterruptReason.DIALOG.rawValue), param = emptyList())
    }

    /**
     * Reports a booster use as a custom event. The booster type goes into its own field, and
     * Color_Changed_Count is appended as text after the shared params.
     */
    override fun submitGameBoosterUsed(
        type: GameBooster,
        gameInfo: CurrentGameInfo,
        inventory: Inventory,
        orientation: DeviceOrientation,
        colorChangedCount: Int,
    ) {
        coreGameApi.reportCustomEvent(
            GameBoosterUsedEvent(
                type = type.toAnalytics(),
                gameParams = listOf(
                    gameInfo.buildAnalyticsParams(orientation, gameInfo.toLevelBalance(inventory)),
                    listOf(AnalyticsParam("Color_Changed_Count", colorChangedCount.toString())),
                ).flatten()
            )
        )
    }

    /**
     * Private helpers shared by all the report methods above.
     */
    companion object {

        /**
         * Builds the six params common to every game report. A null category, picture value or
         * deeplink source becomes "None", so all six keys are always present.
         */
        private fun CurrentGameInfo.buildAnalyticsParams(
            orientation: DeviceOrientation,
            balance: LevelBalance,
        ): List<AnalyticsParam> {
            return listOf(
                AnalyticsParam("Category_ID", this.categoryId?.value?.toString() ?: "None"),
                AnalyticsParam(
                    key = "Picture_Value",
                    value = this.imageMode?.toAnalytics(this.imageSource)?.value ?: "None"
                ),
                AnalyticsParam(
                    key = "Deeplink_Source",
                    value = this.imageSource?.toAnalytics()?.value ?: "None"
                ),
                AnalyticsParam("Orientation", orientation.toAnalytics().value),
                AnalyticsParam("Level_Balance", balance.toAnalytics()),
                AnalyticsParam("Tags", this.badges.toAnalytics()),
            )
        }

        /**
         * Maps a colored-shape count to progress against difficulty. The bucket floors to tens,
         * but any positive value gets at least 1. For example, 3 of 400 is 0.75%, which floors to
         * 0 and is raised to 1; 37 of 200 is 18.5%, giving bucket 10; a count of 0 gives 0.
         */
        private fun Int.getGameProgress(difficulty: Int): GameProgress {
            // expected to be within 0.00f..100.00f
            val value = (this.toFloat() / difficulty) * 100.0f
            // Out-of-range results are logged and reported as a non-fatal error, but still yield a
            // progress value. For example, 210 of 200 is 105%, which is clamped to value 100 and
            // bucket 100; negative values become 0.
            if ((value !in 0.0f..100.0f)) {
                Logger.log("getGameProgress: value:$value, coloredShapes.value:$this, difficulty.value:$difficulty")
                Logger.nonFatal(Exception("getGameProgress error"))
            }
            // Clamping happens before construction because the GameProgress init block would
            // otherwise throw.
            return GameProgress(
                value = value.coerceIn(0.0f, 100.0f),
                rounded = if (value > 0.0f) ((value.coerceAtMost(100.0f) / 10).toInt() * 10).coerceAtLeast(1) else 0
            )
        }

        /**
         * Packs the counters and the brush share into one Result param through
         * prepareAnalyticsGameResult.
         */
        private fun CurrentGameInfo.buildResultParam(
            hintsUsedCount: Int,
            bucketsUsedCount: Int,
            colorChangedCount: Int,
            goodEyeRewardCount: Int,
        ): AnalyticsParam {
            // When the colored count is zero or less, no share can be computed, so the brush share
            // falls back to 0 without dividing.
            val percentOfLevel = if (this.coloredShapes.value <= 0) null else this.coloredShapes.value
            // The brush share is a fraction rounded to two decimals, not a percent. For example,
            // 37 brush shapes out of 50 colored gives 0.74 × 100 = 74, and 74 / 100 = 0.74.
            return AnalyticsParam(
                key = "Result",
                value = prepareAnalyticsGameResult(
                    hintsUsedCount = hintsUsedCount,
                    bucketsUsedCount = bucketsUsedCount,
                    colorChangedCount = colorChangedCount,
                    shapesColoredByBrushPercent = percentOfLevel?.let {
                        ((this.coloredShapesByBrush.value.toFloat() / it) * 100).roundToInt() / 100f
                    } ?: 0f,
                    goodEyeRewardCount = goodEyeRewardCount,
                )
            )
        }
    }
}
