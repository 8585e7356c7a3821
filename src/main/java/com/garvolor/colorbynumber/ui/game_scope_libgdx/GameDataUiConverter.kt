package com.garvolor.colorbynumber.ui.game_scope_libgdx

import com.garvolor.colorbynumber.domain.interactor.game_libgdx.ColorableShape
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.GameDataUi
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.palette.PaletteAction

/** The screen side's snapshot of this render-side game data, with the palette's [action]. */
fun GameDataGl.toGameDataUi(action: PaletteAction): GameDataUi = GameDataUi(
    imageId = shapeDrawingImage.id,
    shapes = paintShapesToPaint.map { shape ->
        ColorableShape(shape.shapeId, shape.targetColor, shape.isProperlyColored(paintShapesCurrentColors))
    },
    palette = palette,
    selectedPaletteAction = action,
)

/** The screen side's snapshot of [GameData] (its shapes' current colours), with the palette's [action]. */
fun GameData.toGameDataUi(action: PaletteAction): GameDataUi = GameDataUi(
    imageId = shapeDrawingImage.id,
    shapes = shapeDrawingImage.paintShapesToPaint.map { shape ->
        ColorableShape(shape.shapeId, shape.targetColor, shape.isProperlyColored(shapeDrawingImage.paintShapesCurrentColors))
    },
    palette = shapeDrawingImage.palette.allColors(),
    selectedPaletteAction = action,
)
