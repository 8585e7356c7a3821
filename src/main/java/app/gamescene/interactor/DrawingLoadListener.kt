/*
 * Callback that is handed a drawing's coloring state as a RectF2.
 */
package app.gamescene.interactor

import app.model.RectF2

interface DrawingLoadListener {

    fun onDrawingData(coloringState: RectF2)
}
