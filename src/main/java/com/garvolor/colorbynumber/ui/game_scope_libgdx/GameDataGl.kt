package com.garvolor.colorbynumber.ui.game_scope_libgdx

import com.garvolor.colorbynumber.domain.model.Color
import com.garvolor.colorbynumber.domain.model.CurrentColorContainer
import com.garvolor.colorbynumber.domain.model.IPaintShapeDrawingUnit
import com.garvolor.colorbynumber.domain.model.IShapesContainer
import com.garvolor.colorbynumber.domain.model.ShapeDrawingImage
import com.garvolor.colorbynumber.domain.model.Size
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.ObjectsPool
import java.util.SortedSet

/**
 * A copy of [GameData] for the render side: the drawing image is copied with its own current
 * colors, so later painting does not change what was handed out.
 */
class GameDataGl(
    gameData: GameData,
    objectsPool: ObjectsPool,
) {
    val shapeDrawingImage: ShapeDrawingImage = gameData.shapeDrawingImage.copy()

    val shapesContainer: IShapesContainer = gameData.shapesContainer

    val size: Size get() = shapeDrawingImage.size

    val palette: List<Color> get() = shapeDrawingImage.palette.allColors()

    val paintShapesToPaint: SortedSet<IPaintShapeDrawingUnit.Shape> get() = shapeDrawingImage.paintShapesToPaint

    val paintShapesCurrentColors: CurrentColorContainer get() = shapeDrawingImage.paintShapesCurrentColors
}
