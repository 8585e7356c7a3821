/*
 * Contract for the object that drives the GL renderer. It takes drawing-load, vertex and
 * scale/translate callbacks, binds to a surface view, and offers attachScope and release.
 */
package app.gamescene

import app.gamescene.interactor.DrawingLoadListener
import app.gl.shader.VertexSink
import com.garvolor.colorbynumber.ui.gamescene.rendering.GameSceneGLSurfaceView
import kotlinx.coroutines.CoroutineScope

interface RendererHost : DrawingLoadListener, VertexSink, GameSceneGLSurfaceView.ScaleTranslateListener {
    fun bindSurface(surface: GameSceneGLSurfaceView)
    fun release()
    fun attachScope(scope: d0)
}
