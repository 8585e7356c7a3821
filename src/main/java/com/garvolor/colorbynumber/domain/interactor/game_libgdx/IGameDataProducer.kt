package com.garvolor.colorbynumber.domain.interactor.game_libgdx

import com.garvolor.colorbynumber.domain.model.DoublePaintImage
import com.garvolor.colorbynumber.domain.model.IImageArg
import com.garvolor.colorbynumber.domain.model.ImageColoringStep
import com.garvolor.colorbynumber.domain.model.PathStorage
import com.garvolor.colorbynumber.domain.model.SavedImage
import com.garvolor.colorbynumber.domain.model.ShapeDrawingImage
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

    /**
     * The drawing image of an oil (double-paint) picture: each shape's inner path is its fill and
     * its outer path its border, both kept in [pathStorage]; shapes with a saved step show its
     * colour, the others their palette colour in gray.
     */
    fun produceDoublePaintDrawingImage(
        pathStorage: PathStorage,
        image: DoublePaintImage,
        coloringSteps: List<ImageColoringStep>,
    ): ShapeDrawingImage
}
