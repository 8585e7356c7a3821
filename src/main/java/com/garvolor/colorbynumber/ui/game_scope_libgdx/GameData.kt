package com.garvolor.colorbynumber.ui.game_scope_libgdx

import com.garvolor.colorbynumber.domain.model.HighlightedShapesBackground
import com.garvolor.colorbynumber.domain.model.IShapesContainer
import com.garvolor.colorbynumber.domain.model.ShapeDrawingImage
import com.garvolor.colorbynumber.domain.model.store.ImageType

/**
 * The picture being colored: its drawing image (shapes, palette, current colors), the shapes'
 * touch zones, and the extra touch radius in millimetres within which a tap still reaches a shape.
 * Also the background chosen for highlighted shapes (null until the game's start sets the chosen
 * or served one) and the picture's kind (the scene's numbers font follows it).
 * Held by [GameDataProvider]; changed only inside its updateGameData block.
 */
class GameData(
    val shapeDrawingImage: ShapeDrawingImage,
    val shapesContainer: IShapesContainer,
    val extraTouchZone: Float,
    val background: HighlightedShapesBackground? = null,
    val imageType: ImageType = ImageType.OIL,
)

/** The same game data with another highlighted-shapes background. */
fun GameData.copy(background: HighlightedShapesBackground?): GameData =
    GameData(shapeDrawingImage, shapesContainer, extraTouchZone, background, imageType)
