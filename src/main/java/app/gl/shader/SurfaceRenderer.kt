package app.gl.shader

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.opengl.EGL14
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.view.Surface
import app.logging.Logger as Logger2
import com.garvolor.colorbynumber.oilpainting.R
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class SurfaceRenderer(
    id: Int,
    private val context: Context,
    inset: Float,
    private val glPoster: GlThreadPoster,
    flags: Int
) {
    /**
     * This class holds the number to draw by using a [SurfaceTexture]
     * to efficiently draw onto the GPU on a canvas not usually
     * available. As long as the [surfaceTexture] is available, it transforms
     * it into the desired number (at a given zoom, position) and
     * collects that onto the [textureIds] GPU-accessible texture.
     */
    private var textureIds: IntArray = IntArray(0)
    private var vertexBuffer: FloatBuffer? = null
    private var mvpLocation: Int = -1
    private var program: Int = -1

    /**
     * A [SurfaceTexture] which allows to draw onto [textureIds] directly
     * with the use of a canvas. The canvas is locked and posted through
     * [lockCanvas] and [postCanvas], while [draw] consumes the frames
     * on the GL thread.
     */
    private var surfaceTexture: SurfaceTexture? = null
    private var surface: Surface? = null
    private var bounds: RectF? = null

    private var lockErrors = AtomicInteger(0)
    private var unlockErrors = AtomicInteger(0)
    private var ready = AtomicBoolean(false)
    private var width = -1
    private var height = -1

    private var verticesDirty = AtomicBoolean(false)
    private var pendingVertices = AtomicReference<FloatArray?>(null)
    private var drawingCanvas = AtomicBoolean(false)
    private var pendingRelease = AtomicBoolean(false)
    // Guards [pendingRecreate] from clobbering an in-flight draw. [draw] runs on GL
    // thread and brackets its body with this flag; [setSize] only resets immediately
    // when no frame is active, otherwise it defers to [pendingRecreate], which [draw]
    // consumes at the end.
    private var frameActive = AtomicBoolean(false)

    private var pendingRecreate = AtomicBoolean(false)

    /**
     * Clears any deferred recreate because this reset covers it. When true, creation is posted to
     * the GL thread; otherwise the caller must already be on it.
     */
    fun resetSurface(inMainThread: Boolean) {
        ready.set(false)
        pendingRecreate.set(false)
        if (inMainThread)
            glPoster.post {
                createSurface()
            }
        else createSurface()
    }

    fun draw(mvpMatrix: FloatArray) {
        if (!ready.get()) return
        frameActive.set(true)
        // The texture latches a new frame only after postCanvas has posted one. Clearing the flag
        // first means a post that lands during this frame sets it again for the next frame.
        if (verticesDirty.compareAndSet(true, false)) {

            pendingVertices.get()?.let {
                vertexBuffer = ByteBuffer.allocateDirect(it.size * 4)
                    .order(ByteOrder.nativeOrder())
                    .asFloatBuffer()
                vertexBuffer?.put(it)
                pendingVertices.set(null)
            }

            if (ready.get() && !pendingRelease.get()) try {
                surfaceTexture?.updateTexImage()
            } catch (e: Exception) {
                Logger2.i(e)
                frameActive.set(false)
                return
            }
        }

        GLES20.glUseProgram(program)
        // Non-null here because createSurface builds the buffer before it sets ready.
        vertexBuffer!!.apply {
            position(0)
            GLES20.glVertexAttribPointer(0, 3, GLES20.GL_FLOAT, false, VERTEX_STRIDE, this)
            GLES20.glEnableVertexAttribArray(0)

            // Skips X, Y, Z so attribute 1 reads U, V. Both attributes use the same 20-byte
            // stride.
            position(3)
            GLES20.glVertexAttribPointer(1, 2, GLES20.GL_FLOAT, false, VERTEX_STRIDE, this)
            GLES20.glEnableVertexAttribArray(1)
        }

        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureIds[0])
        GLES20.glUniformMatrix4fv(mvpLocation, 1, false, mvpMatrix, 0)
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)

        // Deferred work runs only when no canvas is locked. It passes false because draw is
        // already on the GL thread.
        if (!drawingCanvas.get() && pendingRecreate.compareAndSet(true, false)) resetSurface(false)
        if (!drawingCanvas.get() && pendingRelease.compareAndSet(true, false)) release()

        frameActive.set(false)
    }

    fun lockCanvas(): CanvasLock? {
        // Returns null when the surface is not built yet or the lock throws.
        if (!ready.get()) return null
        var lock: CanvasLock? = null
        drawingCanvas.set(true)
        try {
            surface!!.also {
                lock = CanvasLock(it.lockCanvas(null), width, height, it)
            }
        } catch (e: Exception) {
            // Logs the first failure and every tenth one after it.
            if (lockErrors.getAndIncrement() % 10 == 0) Logger2.i(e)
            drawingCanvas.set(false)
        }
        return lock
    }

    fun createSurface() {
        // Needs a current EGL display. Without one nothing is rebuilt and ready stays false.
        if (EGL14.eglGetCurrentDisplay() != EGL14.EGL_NO_DISPLAY) {
            surfaceTexture?.release()
            surface?.release()

            surfaceTexture = SurfaceTexture(textureIds[0])
            surfaceTexture?.also {
                // Rebinds the SurfaceTexture to the GL context current on this thread, using the
                // same texture name.
                it.detachFromGLContext()
                it.attachToGLContext(textureIds[0])
                // set the resolution of the drawing on the SurfaceTexture
                val max = max(width, height)
                // The buffer is square on the larger side, so 800x600 gives 800x800.
                it.setDefaultBufferSize(max, max)
            }
            surface = Surface(surfaceTexture)

            // The short side over the long side, within (0, 1]; it is -1 when there are no bounds.
            // Bounds of 300x200 give 0.667, so vertex0 = -50 and vertex1 = 50. With -1 the signs
            // swap and the quad is mirrored on both axes.
            val aspect = bounds?.let { r ->
                min(abs(r.width()), abs(r.height())) / max(abs(r.width()), abs(r.height()))
            } ?: -1f

            // Square quad spanning 0.5 * aspect * 100 * 1.5 from the origin
            // in X and Y, drawn as a triangle strip.
            val factor = 1f
            val vertex0 = -0.5f * aspect * factor * 100f * 1.5f
            val vertex1 = aspect * 0.5f * factor * 100f * 1.5f
            // Strip order is top-left, bottom-left, top-right, bottom-right, giving the two
            // triangles drawn with count 4. U falls from 1 to 0 as X grows.
            val vertices: FloatArray = floatArrayOf(
                // X, Y, Z, U, V
                vertex0, vertex1, 0f, 1f, 1f,
                vertex0, vertex0, 0f, 1f, 0f,
                vertex1, vertex1, 0f, 0f, 1f,
                vertex1, vertex0, 0f, 0f, 0f,
            )

            vertexBuffer = ByteBuffer.allocateDirect(vertices.size * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer()
                .put(vertices)

            // Set last so draw and lockCanvas only see a fully built surface and buffer.
            ready.set(true)
        }
    }

    fun releaseWhenIdle() {
        // Releases at once only when idle. Otherwise draw or postCanvas releases once the active
        // work ends.
        if (!drawingCanvas.get() && !frameActive.get()) release()
        else pendingRelease.set(true)
    }

    fun release() {
        // Cleared synchronously so no new frame or lock starts. GL objects are freed later on the
        // GL thread.
        ready.set(false)
        pendingRelease.set(false)
        glPoster.post {
            GLES20.glDeleteTextures(1, textureIds, 0)
            surfaceTexture?.release()
            surfaceTexture = null

            surface?.release()
            surface = null
        }
    }

    /**
     * Sets the size of the drawing surface and its [bounds]. The surface is
     * recreated right away, or after the current frame or canvas drawing
     * if one is in progress.
     */
    fun setSize(width: Int, height: Int, bounds: RectF?) {
        this.width = width
        this.height = height
        this.bounds = bounds
        if (!drawingCanvas.get() && !frameActive.get()) resetSurface(false)
        else pendingRecreate.set(true)
    }

    fun postCanvas(canvas: Canvas, vertices: FloatArray?, surface: Surface) {
        try {
            // On failure neither vertices nor the dirty flag change, so draw latches no frame.
            surface.unlockCanvasAndPost(canvas)
            pendingVertices.set(vertices)
            verticesDirty.set(true)
        } catch (e: Exception) {
            if (unlockErrors.getAndIncrement() % 10 == 0) Logger2.i(e)
        }
        // Work deferred while the canvas was locked runs here unless a frame is
        // being drawn; [drawingCanvas] is cleared last.
        if (!frameActive.get() && pendingRecreate.compareAndSet(true, false)) resetSurface(true)
        if (!frameActive.get() && pendingRelease.compareAndSet(true, false)) release()
        drawingCanvas.set(false)
    }

    init {
        ShaderUtils.loadShader(context, GLES20.GL_VERTEX_SHADER, R.raw.vertex_shader).also {
            ShaderUtils.loadShader(
                context, GLES20.GL_FRAGMENT_SHADER,
                R.raw.ext_texture_fragment_shader
            ).also { frag ->
                program = ShaderUtils.linkProgram(it, frag)
                // get handle to transformation matrix
                GLES20.glUseProgram(program)
                mvpLocation = GLES20.glGetUniformLocation(program, "u_Matrix")
            }
        }
        textureIds = IntArray(1).apply {
            /**
             * Create the GL_TEXTURE, this is needed for callback
             * when the surface has new data so that we can update the texture image
             */
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
            GLES20.glGenTextures(1, this, 0)
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, this[0])
            GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR.toFloat())
            GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR.toFloat())
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
        }
    }

    companion object {
        /**
         * 20 bytes per vertex: 3 position floats plus 2 texture floats.
         */
        const val VERTEX_STRIDE = (3 + 2) * 4 // 4 bytes per float
    }
}
