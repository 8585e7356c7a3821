package com.garvolor.colorbynumber.ui.game_start_popup_libgdx

import com.garvolor.colorbynumber.domain.model.IImageArg
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.SavedImage
import com.garvolor.colorbynumber.domain.model.SvgDifficulty
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.GameDataState
import com.garvolor.colorbynumber.ui.game_scope_libgdx.GameData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The game start popup's hold on the picture's preparation (implemented by [GameDataInitializer]):
 * preload downloads the picture, prepare builds its game data at a difficulty, cancel stops either;
 * [stateFlow] tells where it stands. The game scope's provider takes the prepared game data through
 * [initGameData].
 */
interface IGameStartPopupLibgdxBinding {
    val stateFlow: Flow<GameStartState>

    fun cancel()

    suspend fun isImageLoaded(imageId: ImageId): Boolean

    fun preload(imageArg: IImageArg)

    fun prepare(savedImage: SavedImage, svgDifficulty: SvgDifficulty)

    /** The game data handed to the game scope (set by the provider before [initGameData]). */
    var dataFlow: Flow<GameData>

    /** Where [initGameData] publishes the preparation's outcome once the game data arrived. */
    var dataState: MutableStateFlow<GameDataState>

    /** Called by [initGameData] when no picture is prepared or being prepared. */
    var onGameDataUnavailable: () -> Unit

    /** Hands the prepared picture's game data to the game scope, in [coroutineScope]. */
    fun initGameData(coroutineScope: CoroutineScope)
}
