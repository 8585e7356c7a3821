/*
 * Holds the current game's GameData behind this object's monitor and hands it to game and domain
 * code. loadGameData gives the start-popup binding the sink's data flow, which stores each emitted
 * GameData under the lock. It then suspends until the shared state flow leaves Reset. clear sets
 * the state back to Reset, drops the data and cancels the binding. Reads and updates go through
 * runLocked, which needs data to be set: before loading or after clear it throws on the !! check.
 */
package com.garvolor.colorbynumber.ui.game_scope_libgdx

import android.graphics.Path
import android.os.SystemClock
import com.garvolor.colorbynumber.domain.model.HighlightedShapesBackground
import com.garvolor.colorbynumber.domain.model.ShapeId
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.ObjectsPool
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.GameDataState
import com.garvolor.colorbynumber.ui.game_start_popup_libgdx.IGameStartPopupLibgdxBinding
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.IGameDataProviderDomain
import com.garvolor.colorbynumber.ui.game_scope_libgdx.GameData
import com.garvolor.colorbynumber.ui.game_scope_libgdx.GameDataGl
import com.garvolor.colorbynumber.ui.game_start_popup_libgdx.IGameDataSink
import com.garvolor.colorbynumber.ui.game_scope_libgdx.copy
import com.garvolor.colorbynumber.ui.game_scope_libgdx.IGameDataProvider
import javax.inject.Inject
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import com.garvolor.common.platform.IAppInfoTracker

/**
 * Provides access to [GameData].
 */
class GameDataProvider @Inject constructor(
    private val objectsPool: ObjectsPool,
    private val appInfoTracker: IAppInfoTracker,
    private val gameDataConsumer: IGameDataSink,
    private val gameDataInitializer: IGameStartPopupLibgdxBinding,
) : IGameDataProvider, IGameDataProviderDomain {

    /**
     * Starts at Reset and is handed to the binding in loadGameData; awaitGameDataResult waits here
     * for any other value.
     */
    private val gameDataState: MutableStateFlow<GameDataState> =
        MutableStateFlow(GameDataState.Reset)
    private var data: GameData? = null
    /**
     * The stack trace of the caller now inside runLocked, kept only while logs are enabled. A
     * caller that arrives meanwhile reports it as the cause of its wait.
     */
    private var lastWaitTrace: Exception? = null

    /**
     * With logs enabled, the time is taken before the lock. If another caller's trace was set on
     * entry and more than 1 ms passed by the end of the block, a long-wait trace is printed. The
     * elapsed time covers both the wait and the block. For example, start 100, end 103 gives
     * elapsed 3, so it prints.
     */
    private inline fun <T : Any?> runLocked(block: (GameData) -> T): T {
        return if (appInfoTracker.isLogsEnabled) {
            val lockStart = SystemClock.uptimeMillis()
            val oldTraceExc = lastWaitTrace
            synchronized(this) {
                lastWaitTrace = Exception()
                block.invoke(data!!).also {
                    // locking performance check
                    val elapsed = SystemClock.uptimeMillis() - lockStart
                    if (oldTraceExc != null && elapsed > 1) {
                        Exception("long wait: $elapsed", oldTraceExc).printStackTrace()
                    }
                    lastWaitTrace = null
                }
            }
        } else {
            synchronized(this) { block.invoke(data!!) }
        }
    }

    /**
     * Builds a new GameDataGl around the current data and the objects pool on each read.
     */
    override val gameDataGl: GameDataGl
        get() = runLocked { game ->
            GameDataGl(
                gameData = game,
                objectsPool = objectsPool,
            )
        }

    /**
     * Returns the stored reference itself; the lock covers only this read, not the caller's later
     * use.
     */
    override val gameData: GameData
        get() = runLocked { it }

    /** A copy of the game data with the shapes' current colours taken now, for the image makers. */
    override val gameDataPreview: GameData
        get() = runLocked { GameData(it.shapeDrawingImage.copy(), it.shapesContainer, it.extraTouchZone, it.background, it.imageType) }

    /**
     * Finds the first paint shape with this id and looks up its path by the shape's path id. An
     * empty path is dropped. Otherwise a new Path copy is returned, so the caller can change it
     * without touching the stored one. The result is null when any step finds nothing.
     */
    override fun getPathByPathId(pathId: ShapeId): Path? = runLocked {
        it.shapeDrawingImage.paintShapesToPaint.firstOrNull { shape -> shape.shapeId == pathId }
            ?.let { shape -> it.shapesContainer.getPath(shape.pathInfo.pathId) }?.takeIf { path -> !path.isEmpty }
            ?.let { path -> Path(path) }
    }

    /**
     * Uses synchronized directly rather than runLocked, so it returns false instead of throwing
     * when nothing is loaded.
     */
    override val isGameDataInitialized: Boolean
        get() = synchronized(this) { data != null }

    override fun updateSelectedShapeBackground(background: HighlightedShapesBackground): Unit =
        synchronized(this) {
            // With no data loaded, data stays null and the background is not kept.
            data = data?.copy(background = background)
        }

    override suspend fun clear() {
        // Resetting the state first makes a later awaitGameDataResult wait for the next load.
        gameDataState.value = GameDataState.Reset
        synchronized(this) { data = null }
        gameDataInitializer.cancel()
    }

    /**
     * Do read only operations with GameData
     */
    override fun withGameData(callback: (GameData) -> Unit): Unit = runLocked {
        callback.invoke(it)
    }

    /**
     * Runs on the same locked path as withGameData. Nothing the callback does is stored back, so
     * changes must be made on the passed object.
     */
    override fun updateGameData(callback: (GameData) -> Unit): Unit = runLocked {
        callback.invoke(it)
    }

    override suspend fun loadGameData(onGameDataUnavailable: () -> Unit): GameDataState = coroutineScope {
        gameDataInitializer.run {
            // The flow is cold, so data is stored only when the binding collects dataFlow; each
            // emitted value replaces the previous one.
            dataFlow = gameDataConsumer.getGameDataFlow().onEach { synchronized(this@GameDataProvider) { data = it } }
            dataState = gameDataState
            this.onGameDataUnavailable = onGameDataUnavailable
            // The binding runs inside this coroutineScope. loadGameData therefore returns only
            // after any coroutines launched there have finished, even once a result has arrived.
            initGameData(coroutineScope = this@coroutineScope)
        }
        awaitGameDataResult()
    }

    /**
     * Returns at once if the state is already something other than Reset.
     */
    suspend fun awaitGameDataResult(): GameDataState =
        gameDataState.first { it != GameDataState.Reset }
}
