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

    /** The smallest scale the board zooms out to: the whole picture on the board's place. */
    val minScale: Float get() = 1f

    /**
     * Whether each shape (by id) is selected on the board, worked out by the board on first need
     * for this copy; null until then.
     */
    val selectedShapes: Array<Boolean?> =
        arrayOfNulls((paintShapesToPaint.maxOfOrNull { it.shapeId.value } ?: -1) + 1)

    private var holders = 0

    /** The board holds this copy while a draw of it is pending (see [unlock]). */
    @Synchronized
    fun lock() {
        holders++
    }

    /**
     * A holder is done with this copy; once none is left the selection flags are dropped, so a
     * copy taken up again works them out afresh.
     */
    @Synchronized
    fun unlock(objectsPool: ObjectsPool) {
        if (holders > 0) holders--
        if (holders == 0) selectedShapes.fill(null)
    }
}
