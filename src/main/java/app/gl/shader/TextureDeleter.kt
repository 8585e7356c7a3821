package app.gl.shader

import android.opengl.GLES20
import com.garvolor.colorbynumber.ui.gamescene.rendering.GameSceneGLSurfaceView

/**
 * Runnable that deletes the grid renderer's selected texture; it needs the GL thread's current
 * context.
 */
class TextureDeleter(private val view: GameSceneGLSurfaceView) : Runnable {

  override fun run() {
    GLES20.glDeleteTextures(1, view.renderer.gridRenderer.selectedIndex, 0)
  }
}
