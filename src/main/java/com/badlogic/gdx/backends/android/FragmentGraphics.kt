package com.badlogic.gdx.backends.android

import com.badlogic.gdx.backends.android.surfaceview.GLSurfaceView20
import com.badlogic.gdx.backends.android.surfaceview.ResolutionStrategy
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

/**
 * The game scene's libGDX graphics inside a fragment ([LibgdxLayoutForFragments]): libGDX's Android
 * graphics on the scene's own surface view ([GameSurfaceView]), whose render thread is named
 * "Garvolor GLThread <n>" (what the scene's GL dispatcher checks), and which tells a
 * [SurfaceListener] the surface's size.
 */
class FragmentGraphics(
    application: AndroidApplicationBase,
    config: AndroidApplicationConfiguration,
    resolutionStrategy: ResolutionStrategy,
) : AndroidGraphics(application, config, resolutionStrategy) {

    @Volatile
    private var surfaceListener: SurfaceListener? = null

    /**
     * The scene's surface view with this renderer. Every device the app runs on has OpenGL ES 2.0
     * (API 19+), so libGDX's EGL probe before it is left out.
     */
    override fun createGLSurfaceView(
        application: AndroidApplicationBase,
        resolutionStrategy: ResolutionStrategy,
    ): GLSurfaceView20 =
        GameSurfaceView(application.context, resolutionStrategy, if (config.useGL30) 3 else 2).also { view ->
            eglConfigChooser?.let { view.setEGLConfigChooser(it) }
            view.setRenderer(this)
        }

    fun setSurfaceListener(listener: SurfaceListener?) {
        surfaceListener = listener
    }

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        val thread = Thread.currentThread()
        if (!thread.name.startsWith(GameSurfaceView.GL_THREAD_NAME_PREFIX)) {
            thread.name = GameSurfaceView.GL_THREAD_NAME_PREFIX + thread.id
        }
        (view as GameSurfaceView).onRenderThreadStarted(thread)
        super.onSurfaceCreated(gl, config)
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        super.onSurfaceChanged(gl, width, height)
        surfaceListener?.onSurfaceChanged(width, height)
    }
}

/** Told the size of the scene's surface each time it changes. */
fun interface SurfaceListener {
    fun onSurfaceChanged(width: Int, height: Int)
}
