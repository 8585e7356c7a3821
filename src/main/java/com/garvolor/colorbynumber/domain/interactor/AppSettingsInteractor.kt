/*
 * Works out the user-facing game settings (coloring mode, highlighted-shape background, coloring
 * effect and auto color selection) by combining a remote config snapshot with the locally stored
 * app settings, and writes user changes back. Each getter reads remote config first; when a
 * feature's remote switch is off it returns a fixed state without reading stored settings.
 * Otherwise it reads the stored value and falls back to a remote config value when the read fails,
 * yields null or, for backgrounds, names an option that is not offered. The brush and background
 * setters send analytics only after the repository write succeeds.
 */
package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.interactor.IAppSettingsInteractor
import com.garvolor.colorbynumber.domain.interactor.ISettingsAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.SettingsSourceScreen as SourceScreen
import com.garvolor.colorbynumber.domain.interactor.AutoSelectColorState
import com.garvolor.colorbynumber.domain.interactor.SelectedShapesBackgroundState
import com.garvolor.colorbynumber.domain.interactor.ShapeColoringEffectState
import com.garvolor.colorbynumber.domain.interactor.SplashClosedTransaction
import com.garvolor.colorbynumber.domain.model.CircleColoringModeWithRcState
import com.garvolor.colorbynumber.domain.model.ContentType
import com.garvolor.colorbynumber.domain.model.GameColoringMode
import com.garvolor.colorbynumber.domain.model.HighlightedShapesBackground
import com.garvolor.colorbynumber.domain.repository.IAppSettingsRepository
import com.garvolor.colorbynumber.domain.repository.IContentTypeRepository
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.colorbynumber.domain.utils.ITransactionExecutor
import com.garvolor.logger.nonFatalOnError
import com.garvolor.common.utils.failureResult
import com.garvolor.logger.Logger
import com.garvolor.common.coroutines.ICoroutineScope
import javax.inject.Inject

/**
 * Implements IAppSettingsInteractor; the two repositories are internal rather than private, so
 * other code in the same module can reach them through this instance.
 */
class AppSettingsInteractor @Inject constructor(
    coroutineScope: ICoroutineScope,
    internal val remoteConfigRepository: IRemoteConfigRepository,
    internal val appSettingsRepository: IAppSettingsRepository,
    private val transactionExecutor: ITransactionExecutor,
    private val settingsAnalyticsInteractor: ISettingsAnalyticsInteractor,
    private val contentTypeRepository: IContentTypeRepository,
) : IAppSettingsInteractor {

    // region [SplashScreen logic] ----------------------------------------------------------------

    override suspend fun doBeforeSplashClosed() {
        // Passes this interactor into SplashClosedTransaction and suspends until the executor's
        // execute call returns.
        transactionExecutor.execute(SplashClosedTransaction(this))
    }

    // endregion [SplashScreen logic] -------------------------------------------------------------

    // region [BrushColoringMode logic] -----------------------------------------------------------

    override suspend fun getGameColoringMode(): GameColoringMode {
        val appSettings = appSettingsRepository.getCached()
        // The when has no else branch, so a new CircleColoringModeWithRcState value stops this
        // from compiling until it is mapped. The RcDefault/RcAvailable half never changes the
        // result: both Activated states give Brush, both Inactivated states give Classic with the
        // brush offered, and Disable gives Classic without it.
        return when (appSettings.circleColoringMode) {
            CircleColoringModeWithRcState.Disable -> GameColoringMode.Classic(isBrushAvailable = false)
            CircleColoringModeWithRcState.ActivatedWithRcDefault -> GameColoringMode.Brush
            CircleColoringModeWithRcState.InactivatedWithRcDefault -> GameColoringMode.Classic(isBrushAvailable = true)
            CircleColoringModeWithRcState.ActivatedWithRcAvailable -> GameColoringMode.Brush
            CircleColoringModeWithRcState.InactivatedWithRcAvailable -> GameColoringMode.Classic(isBrushAvailable = true)
        }
    }

    /**
     * Flips only the Activated/Inactivated half of the state and keeps the RcDefault/RcAvailable
     * half, e.g. InactivatedWithRcAvailable with isActivated = true becomes
     * ActivatedWithRcAvailable. A request that would not change the state is logged and reported
     * as a non-fatal, and the unchanged state is used.
     */
    override suspend fun setBrushColoringModeActivated(
        isActivated: Boolean,
        sourceScreen: SourceScreen
    ): Result<Unit> {
        val appSettings = appSettingsRepository.getCached()
        val newCircleColoringModeWithRcState = when (appSettings.circleColoringMode) {
            // Disable is kept for either value of isActivated, so brush mode cannot be switched on
            // from this state.
            CircleColoringModeWithRcState.Disable -> {
                Logger.default.log("CircleColoringModeWithRcState.Disable")
                Logger.default.nonFatal(Exception("CircleColoringModeWithRcState: wrong state"))
                CircleColoringModeWithRcState.Disable
            }
            CircleColoringModeWithRcState.ActivatedWithRcDefault ->
                when(isActivated) {
                    true -> {
                        Logger.default.log("CircleColoringModeWithRcState.ActivatedWithRcDefault")
                        Logger.default.nonFatal(Exception("CircleColoringModeWithRcState: wrong state"))
                        CircleColoringModeWithRcState.ActivatedWithRcDefault
                    }
                    false -> CircleColoringModeWithRcState.InactivatedWithRcDefault
                }
            CircleColoringModeWithRcState.InactivatedWithRcDefault ->
                when(isActivated) {
                    true -> CircleColoringModeWithRcState.ActivatedWithRcDefault
                    false -> {
                        Logger.default.log("CircleColoringModeWithRcState.InactivatedWithRcDefault")
                        Logger.default.nonFatal(Exception("CircleColoringModeWithRcState: wrong state"))
                        CircleColoringModeWithRcState.InactivatedWithRcDefault
                    }
                }
            CircleColoringModeWithRcState.ActivatedWithRcAvailable ->
                when(isActivated) {
                    true -> {
                        Logger.default.log("CircleColoringModeWithRcState.ActivatedWithRcAvailable")
                        Logger.default.nonFatal(Exception("CircleColoringModeWithRcState: wrong state"))
                        CircleColoringModeWithRcState.ActivatedWithRcAvailable
                    }
                    false -> CircleColoringModeWithRcState.InactivatedWithRcAvailable
                }
            CircleColoringModeWithRcState.InactivatedWithRcAvailable ->
                when(isActivated) {
                    true -> CircleColoringModeWithRcState.ActivatedWithRcAvailable
                    false -> {
                        Logger.default.log("CircleColoringModeWithRcState.InactivatedWithRcAvailable")
                        Logger.default.nonFatal(Exception("CircleColoringModeWithRcState: wrong state"))
                        CircleColoringModeWithRcState.InactivatedWithRcAvailable
                    }
                }
        }

        // The write runs even when the state is unchanged. Analytics receives the requested
        // isActivated rather than the stored state, so Disable with true still reports true once
        // the write succeeds.
        val result = appSettingsRepository.setCircleColoringModeWithRcState(newCircleColoringModeWithRcState)
        if (result.isSuccess) {
            settingsAnalyticsInteractor.submitColoringModeChanged(sourceScreen, isActivated)
        }
        return result
    }

    // endregion [BrushColoringMode logic] --------------------------------------------------------

    // region [Background logic] ------------------------------------------------------------------

    override suspend fun getSelectedShapesBackground(): SelectedShapesBackgroundState {
        // Reads the cached remote config; getAvailableBackgrounds below reads getSnapshot instead,
        // so the two may come from different snapshots.
        val snapshot = remoteConfigRepository.getCurrentCached()

        // With the remote switch off, the stored choice is ignored and the companion default is
        // returned, not the remote config highlightedShapesBackground.
        if (!snapshot.settingsShapeBackgroundEnabled) {
            return SelectedShapesBackgroundState(
                settingsColoringEffectEnabled = false,
                selectedShapesBackground = defaultShapeBackground,
            )
        }

        // A failed read stays a failure after nonFatalOnError and ends up at the remote config
        // fallback below.
        var appSettingsSelectedShapesBackground = appSettingsRepository.getCurrent()
            .nonFatalOnError()
            .map { it.selectedShapesBackground }
        // A stored background that is no longer offered falls back to the remote config one
        if (appSettingsSelectedShapesBackground.isSuccess &&
            appSettingsSelectedShapesBackground.getOrThrow() !in getAvailableBackgrounds()
        ) {
            // Turning a valid but no longer offered value into a failure makes getOrDefault below
            // return the remote config background. getAvailableBackgrounds queries the remote
            // config and the content type again on every call.
            appSettingsSelectedShapesBackground = failureResult("check failed")
        }

        // A success holding null counts as a failure
        val error = appSettingsSelectedShapesBackground.exceptionOrNull()
        // Traced cases: success holding X stays success(X), success holding null becomes the
        // "value is null" failure, and a failure keeps its exception.
        val checkedBackground = if (error == null) {
            appSettingsSelectedShapesBackground.getOrNull()?.let { Result.success(it) }
                ?: failureResult("value is null")
        } else {
            Result.failure<HighlightedShapesBackground>(error)
        }

        // For example, with a stored background missing from the offered list, the result is
        // snapshot.highlightedShapesBackground. That fallback is not itself checked against the
        // list.
        return SelectedShapesBackgroundState(
            settingsColoringEffectEnabled = true,
            selectedShapesBackground = checkedBackground.getOrDefault(snapshot.highlightedShapesBackground),
        )
    }

    /**
     * The background is not checked against getAvailableBackgrounds here; an unlisted one is
     * stored and then replaced on the next read by the check above. A failed write is returned
     * unchanged and sends no analytics.
     */
    override suspend fun setSelectedShapeBackground(
        background: HighlightedShapesBackground,
        sourceScreen: SourceScreen
    ): Result<Unit> {
        val result = appSettingsRepository.setSelectedShapesBackground(background)
        if (result.isSuccess) {
            settingsAnalyticsInteractor.submitFragmentBackgroundSwitched(background, sourceScreen)
        }
        return result
    }

    /**
     * The content type picks the list: New gives bckOptionsNewContent and Old gives
     * bckOptionsOldContent.
     */
    override suspend fun getAvailableBackgrounds(): List<HighlightedShapesBackground> {
        val snapshot = remoteConfigRepository.getSnapshot()
        return when(contentTypeRepository.getContentType()) {
            ContentType.New -> snapshot.bckOptionsNewContent
            ContentType.Old -> snapshot.bckOptionsOldContent
        }
    }

    // endregion [Background logic] ---------------------------------------------------------------

    // region [ColoringEffect logic] --------------------------------------------------------------

    override suspend fun getShapeColoringEffect(): ShapeColoringEffectState {
        // The state is decided in three steps: feature off gives false/false, settings entry off
        // gives a hidden entry with the effect on, and otherwise the stored value is used.
        val snapshot = remoteConfigRepository.getCurrentCached()

        if (!snapshot.shapeColoringEffectEnabled) {
            return ShapeColoringEffectState(
                settingsColoringEffectEnabled = false,
                shapeColoringEffectEnabled = false,
            )
        }

        // Here settingsColoringEffectEnabled is always false, so the entry is hidden while the
        // effect stays on.
        if (!snapshot.settingsColoringEffectEnabled) {
            return ShapeColoringEffectState(
                settingsColoringEffectEnabled = snapshot.settingsColoringEffectEnabled,
                shapeColoringEffectEnabled = true,
            )
        }

        val result = appSettingsRepository.getCurrent()
            .nonFatalOnError()
            .map { it.shapeColoringEffectEnabled }
            .let { shapeColoringEffectEnabled ->
                // A success holding null counts as a failure
                val error = shapeColoringEffectEnabled.exceptionOrNull()
                if (error == null) {
                    shapeColoringEffectEnabled.getOrNull()?.let { Result.success(it) }
                        ?: failureResult("value is null")
                } else {
                    Result.failure<Boolean>(error)
                }
            }
            .getOrDefault(snapshot.shapeColoringEffectEnabled)

        return ShapeColoringEffectState(
            settingsColoringEffectEnabled = snapshot.settingsColoringEffectEnabled,
            shapeColoringEffectEnabled = result,
        )
    }

    /**
     * Unlike the brush and background setters, this one sends no analytics and passes the
     * repository result straight through.
     */
    override suspend fun setShapeColoringEffectEnabled(
        enabled: Boolean,
    ): Result<Unit> = appSettingsRepository.setShapeColoringEffectEnabled(enabled)

    // endregion [ColoringEffect logic] -----------------------------------------------------------

    // region [AutoSelect Color logic] ------------------------------------------------------------
    override suspend fun getAutoSelectColor(): AutoSelectColorState {
        // Follows the same three steps as getShapeColoringEffect, using the autoSelectColor and
        // settingsAutoColorEnabled switches.
        val snapshot = remoteConfigRepository.getCurrentCached()

        if (!snapshot.autoSelectColor) {
            return AutoSelectColorState(
                settingsAutoColorEnabled = false,
                autoSelectColorEnabled = false,
            )
        }

        // settingsAutoColorEnabled is always false here, so the entry is hidden and auto selection
        // is reported as on.
        if (!snapshot.settingsAutoColorEnabled) {
            return AutoSelectColorState(
                settingsAutoColorEnabled = snapshot.settingsAutoColorEnabled,
                autoSelectColorEnabled = true,
            )
        }

        val result = appSettingsRepository.getCurrent()
            .nonFatalOnError()
            .map { it.autoSelectColorEnabled }
            .let { autoSelectColorEnabled ->
                // A success holding null counts as a failure
                val error = autoSelectColorEnabled.exceptionOrNull()
                if (error == null) {
                    autoSelectColorEnabled.getOrNull()?.let { Result.success(it) }
                        ?: failureResult("value is null")
                } else {
                    Result.failure<Boolean>(error)
                }
            }
            .getOrDefault(snapshot.autoSelectColor)

        return AutoSelectColorState(
            settingsAutoColorEnabled = snapshot.settingsAutoColorEnabled,
            autoSelectColorEnabled = result,
        )
    }

    /**
     * Writes straight to the repository with no analytics.
     */
    override suspend fun setAutoSelectColorEnabled(
        enabled: Boolean,
    ): Result<Unit> = appSettingsRepository.setAutoSelectColorEnabled(enabled)

    // endregion [AutoSelect Color logic] ---------------------------------------------------------

    companion object {
       // Within this class it is returned only when the remote background switch is off; the other
       // fallbacks use the remote config value.
       val defaultShapeBackground: HighlightedShapesBackground = HighlightedShapesBackground.GrayWhiteChessOld
    }
}
