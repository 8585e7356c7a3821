package app.gl.shader

import com.garvolor.colorbynumber.ui.gamescene.rendering.GameSceneGLSurfaceView

/**
 * Suspend task that stores the given selected colors on the grid renderer and recomputes its shown
 * indices, only while the renderer is dirty.
 */
class UpdateSelectedColorsCoroutine(
  private val view: GameSceneGLSurfaceView,
  selectedColors: Map<*, *>
) {

  private val selectedColors = selectedColors

  suspend fun run() {
    view.renderer.gridRenderer.apply {
      if (dirty) {
        selectedNumbers = selectedColors
        updateIndicesToShow()
      }
    }
  }
}
