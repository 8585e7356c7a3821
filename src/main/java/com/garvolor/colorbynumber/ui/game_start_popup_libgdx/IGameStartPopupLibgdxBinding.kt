package com.garvolor.colorbynumber.ui.game_start_popup_libgdx

import com.garvolor.colorbynumber.domain.model.IImageArg
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.SavedImage
import com.garvolor.colorbynumber.domain.model.SvgDifficulty
import kotlinx.coroutines.flow.Flow

/**
 * The game start popup's hold on the picture's preparation (implemented by [GameDataInitializer]):
 * preload downloads the picture, prepare builds its game data at a difficulty, cancel stops either;
 * [stateFlow] tells where it stands.
 */
interface IGameStartPopupLibgdxBinding {
    val stateFlow: Flow<GameStartState>

    fun cancel()

    suspend fun isImageLoaded(imageId: ImageId): Boolean

    fun preload(imageArg: IImageArg)

    fun prepare(savedImage: SavedImage, svgDifficulty: SvgDifficulty)
}
