package com.garvolor.colorbynumber.domain.interactor.game_libgdx

import com.garvolor.colorbynumber.domain.model.IImageArg
import com.garvolor.colorbynumber.domain.model.SavedImage
import com.garvolor.colorbynumber.domain.model.SvgDifficulty

/**
 * The picture loader of the game start (called by GameDataInitializer): downloads the chosen
 * picture, then turns it into the game data the colouring scene plays on.
 */
interface IGameDataProducer {
    /** The picture's saved record with its shapes read from the SVG on the content CDN. */
    suspend fun loadImage(imageArg: IImageArg): SavedImage

    /**
     * Builds the game data of [savedImage] at [svgDifficulty], hands it to the game scope and
     * answers the [GameDataState.Complete] state.
     */
    suspend fun produce(savedImage: SavedImage, svgDifficulty: SvgDifficulty): GameDataState
}
