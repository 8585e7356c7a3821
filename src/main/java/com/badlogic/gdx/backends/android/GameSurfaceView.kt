package com.badlogic.gdx.backends.android

import android.content.Context
import android.view.MotionEvent
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.render.RenderFlags
import com.badlogic.gdx.backends.android.surfaceview.GLSurfaceView20
import com.badlogic.gdx.backends.android.surfaceview.ResolutionStrategy

/**
 * The game scene's GL surface view ([FragmentGraphics]): knows its render thread ([renderThread], once the
 * surface is created) and stops it when the fragment's view is destroyed ([onDestroyView]).
 */
class GameSurfaceView(
    context: Context,
    resolutionStrategy: ResolutionStrategy,
    targetGLESVersion: Int,
) : GLSurfaceView20(context, resolutionStrategy, targetGLESVersion) {

    /** The render thread, and whether it has stopped ([RenderThread.isStopped]). */
    class RenderThread(private val thread: Thread) {
        val isAlive: Boolean
            get() = thread.isAlive

        /** True once the thread has left its render loop. */
        @Volatile
        var isStopped: Boolean = false
    }

    /** The render thread; null until the surface is first created. */
    @Volatile
    var renderThread: RenderThread? = null
        private set

    fun onRenderThreadStarted(thread: Thread) {
        renderThread = RenderThread(thread)
    }

    /** A touch on the scene: the scene keeps drawing frames while touches come ([RenderFlags]). */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        RenderFlags.isInputPending = true
        return super.dispatchTouchEvent(event)
    }

    /** Stops the render thread (and waits for it) as a view leaving its window does. */
    fun onDestroyView() {
        onDetachedFromWindow()
        renderThread?.isStopped = true
    }

    companion object {
        const val GL_THREAD_NAME_PREFIX = "Garvolor GLThread "
    }
}
