package com.garvolor.colorbynumber.ui.game_scope_libgdx

import android.graphics.Path
import android.os.SystemClock
import com.garvolor.colorbynumber.domain.model.HighlightedShapesBackground
import com.garvolor.colorbynumber.domain.model.ShapeId
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.ObjectsPool
import gamedata.GameDataPreview
import gamedata.GameDataResult
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.GameDataState
import gamedata.GameDataUi
import gamedata.IGameDataInitializer
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.IGameDataProviderDomain
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.palette.PaletteAction
import com.garvolor.colorbynumber.ui.game_scope_libgdx.GameData
import com.garvolor.colorbynumber.ui.game_scope_libgdx.GameDataGl
import gamemodel.IGameDataConsumer
import gamemodel.copy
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
    private val gameDataConsumer: IGameDataConsumer,
    private val gameDataInitializer: IGameDataInitializer,
) : IGameDataProvider, IGameDataProviderDomain {

    private val gameDataState: MutableStateFlow<GameDataResult> =
        MutableStateFlow(GameDataState.Empty)
    private var data: GameData? = null
    private var lastWaitTrace: Exception? = null

    /**
     * Every read of data holds the lock on this provider. data!! throws before loading or after
     * clear.
     */
    private inline fun <T : Any?> runLocked(block: (GameData) -> T): T {
        return if (appInfoTracker.isLogsEnabled) {
            // With logs on, each holder leaves an exception with its stack. A caller that found
            // one and took over 1 ms (wait plus block) prints it as the cause. For example, 5 ms
            // prints "long wait: 5".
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

    override val gameDataGl: GameDataGl
        get() = runLocked { game ->
            GameDataGl(
                gameData = game,
                objectsPool = objectsPool,
            )
        }

    /**
     * associateBy keeps the last palette cell when two cells share a colorInt.
     */
    override fun getGameDataUi(selectedPaletteAction: PaletteAction): GameDataUi = runLocked {
        GameDataUi(
            gameData = it,
            selectedPaletteAction = selectedPaletteAction,
            paletteByColorInt = it.mainColorPalette.associateBy { paletteCell -> paletteCell.colorInt },
            shapesColorMap = it.colorMap,
            hintShouldShakeSelectedShapes = false,
        )
    }

    override val gameDataPreview: GameDataPreview
        get() = runLocked {
            GameDataPreview(
                levelNumber = it.level?.levelNumber,
                mode = it.selectedColorMode,
                palette = it.mainColorPalette,
                shapes = it.shapes,
                svgPaths = it.svgPaths,
            )
        }

    override val gameData: GameData
        get() = runLocked { it }

    /**
     * Returns a copy of the stored path, so callers can change it, or null when the id is absent
     * or the path is empty.
     */
    override fun getPathByPathId(pathId: ShapeId): Path? = runLocked {
        it.paths[pathId]?.takeIf { path -> !path.isEmpty }
            ?.let { path -> Path(path) }
    }

    /**
     * This is the only getter that does not throw while data is null.
     */
    override val isGameDataInitialized: Boolean
        get() = synchronized(this) { data != null }

    override fun updateSelectedShapeBackground(background: HighlightedShapesBackground): Unit =
        synchronized(this) {
            // Does nothing while data is null.
            data = data?.copy(background = background)
        }

    override suspend fun clear() {
        // Resetting to Empty makes later awaitGameDataResult calls suspend until a new result is
        // published.
        gameDataState.value = GameDataState.Empty
        data = null
        gameDataInitializer.cancel()
    }

    /**
     * Do read only operations with GameData
     */
    override fun withGameData(callback: (GameData) -> Unit): Unit = runLocked {
        callback.invoke(it)
    }

    /**
     * The callback runs under the same lock as every reader.
     */
    override fun updateGameData(callback: (GameData) -> Unit): Unit = runLocked {
        callback.invoke(it)
    }

    override suspend fun loadGameData(onGameDataUnavailable: () -> Unit): GameDataResult = coroutineScope {
        gameDataInitializer.run {
            // Each emission replaces data, so locked reads after it see the newest GameData.
            dataFlow = gameDataConsumer.getGameDataFlow().onEach { data = it }
            dataState = gameDataState
            this.onGameDataUnavailable = onGameDataUnavailable
            initGameData(coroutineScope = this@coroutineScope)
        }
        // Suspends until the initializer publishes a non-Empty state into gameDataState.
        awaitGameDataResult()
    }

    override suspend fun awaitGameDataResult(): GameDataResult =
        gameDataState.first { it != GameDataState.Empty }
}
