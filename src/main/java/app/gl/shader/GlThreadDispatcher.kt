package app.gl.shader

import android.opengl.GLSurfaceView
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Coroutine dispatcher that runs each dispatched block on the view's GL thread through queueEvent.
 */
class GlThreadDispatcher(val glSurfaceView: GLSurfaceView) : CoroutineDispatcher() {

  override fun dispatch(context: CoroutineContext, block: Runnable) {
    glSurfaceView.queueEvent(block)
  }

}
