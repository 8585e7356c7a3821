/*
 * One-shot layout listener that sets the view's minimum zoom level from its image size after the
 * first layout change.
 */
package app.gl.shader

import android.view.View
import com.garvolor.colorbynumber.ui.gamescene.rendering.GameSceneGLSurfaceView

class ZoomLayoutListener(private val view: GameSceneGLSurfaceView) : View.OnLayoutChangeListener {

  override fun onLayoutChange(
    view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
  ) {
    // Removes itself first so it runs once; when imageSize is null nothing else happens.
    view.removeOnLayoutChangeListener(this)

    this.view.imageSize?.let {
      this.view.setupMinZoomLevel(it)
    }
  }

}
