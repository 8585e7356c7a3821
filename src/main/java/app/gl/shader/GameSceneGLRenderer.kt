/*
 * Draws the game scene with OpenGL ES 2.0: two layered SurfaceRenderer instances under a blended,
 * textured number grid, all seen through a camera built from scale and translation. Other threads
 * set scale and translation through atomic references, and onDrawFrame reads them on the GL thread
 * to rebuild the view and MVP matrices each frame. onSurfaceChanged fits the projection to a size
 * 1.5 times the surface and passes that size to both layers and to the size listener.
 * onSurfaceCreated replaces both layers, so glThreadPoster must be assigned before the surface is
 * created.
 */
package app.gl.shader

import android.content.Context
import android.graphics.RectF
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.opengl.Matrix
import app.core.RequestProvider
import app.info.model.AnalyticsTracker
import java.nio.Buffer
import java.util.concurrent.atomic.AtomicReference
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class GameSceneGLRenderer(
  val context: Context, val analytics: AnalyticsTracker, dispatchers: RequestProvider
): GLSurfaceView.Renderer {

  /**
   * Must be set before onSurfaceCreated, which passes it to each new SurfaceRenderer; reading it
   * unset throws.
   */
  lateinit var glThreadPoster: GlThreadPoster

  var gridRenderer = NumbersRenderer(context, dispatchers)
  // OpenGL
  private val mvpMatrix = FloatArray(16)
  private val projectionMatrix = FloatArray(16)
  private val viewMatrix = FloatArray(16)

  private val sizeListener = AtomicReference<VertexSink>(null)
  var errorCallback: ((String) -> Unit)? = null

  /**
   * Atomic so that setters on other threads and onDrawFrame on the GL thread each see whole
   * values.
   */
  private val scale = AtomicReference(1f)
  private val translateX = AtomicReference(0f)
  private val translateY = AtomicReference(0f)

  private val screenRect = RectF()

  fun setScale(scale: Float) {
    this.scale.set(scale)
  }

  /**
   * Stored in world units: x is negated and both values are multiplied by baseScale, so (0.5, 0.2)
   * becomes (-50, 20).
   */
  fun setTranslation(translateX: Float, translateY: Float) {
    this.translateX.set(-translateX * baseScale)
    this.translateY.set(translateY * baseScale)
  }

  private var firstLayer : SurfaceRenderer? = null
  private var secondLayer : SurfaceRenderer? = null

  override fun onDrawFrame(unused: GL10) {
    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT or GLES20.GL_STENCIL_BUFFER_BIT)
    GLES20.glDisable(GLES20.GL_BLEND)
    GLES20.glDepthMask(false)

    // draw background
    GLES20.glClearColor(1f, 1f, 1f, 1.0f)

    // The camera sits at z = baseScale times scale above the translated point and looks straight
    // down at it with y up; a scale of 2 puts it at z = 200.
    Matrix.setLookAtM(viewMatrix, 0,
      0f + translateX.get(), 0f + translateY.get(), baseScale * scale.get(),
      0f + translateX.get(), 0f + translateY.get(), 0f,
      0f, 1f, 0f
    )

    Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, viewMatrix, 0)

    firstLayer?.draw(mvpMatrix)
    secondLayer?.draw(mvpMatrix)

    // numbers layer, drawn once its vertices are ready
    val grid = gridRenderer
    // The grid is drawn only when it has vertices and its dirty flag is set.
    if (grid.vertexCount != 0 && grid.dirty) {
      GLES20.glDepthMask(false)
      GLES20.glEnable(GLES20.GL_BLEND)
      // Premultiplied-alpha blending: the source colour is added as it is, and the destination is
      // scaled by one minus the source alpha.
      GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA)
      GLES20.glBlendEquation(GLES20.GL_FUNC_ADD)
      GLES20.glUseProgram(grid.program)
      GLES20.glEnable(GLES20.GL_TEXTURE_2D)
      GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
      GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, grid.selectedIndex[0])
      GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(grid.program, "uMVPMatrix"), 1, false, mvpMatrix, 0)
      val cellScale = grid.zoom * grid.unitSize
      val visibleFraction = min(grid.width, grid.height) / cellScale
      val gridSize = grid.gridSize
      // With zoom 2, unitSize 50 and a 400 by 300 area, cellScale is 100 and visibleFraction is 3,
      // so a gridSize of 10 gives translate -((10 - 30) / 2) = 10.
      GLES20.glUniform1f(GLES20.glGetUniformLocation(grid.program, "translate"), -((gridSize - visibleFraction * gridSize) / 2))
      // interleaved data: 3 position floats + 2 texture floats per vertex
      (grid.vertexData as Buffer).position(0)
      // A 20-byte stride is five 4-byte floats; the buffer position set just before each call, not
      // an offset argument, picks where that attribute starts.
      GLES20.glVertexAttribPointer(0, 3, GLES20.GL_FLOAT, false, 20, grid.vertexData)
      GLES20.glEnableVertexAttribArray(0)
      (grid.vertexData as Buffer).position(3)
      GLES20.glVertexAttribPointer(1, 2, GLES20.GL_FLOAT, false, 20, grid.vertexData)
      GLES20.glEnableVertexAttribArray(1)
      GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, grid.vertexCount)
      // Unbinds the grid texture so that later draws do not sample it.
      GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
    }
  }

  override fun onSurfaceChanged(unused: GL10, width: Int, height: Int) {
    GLES20.glViewport(0, 0, width, height)

    // Works in a size 1.5 times the surface, so 1080 by 1920 becomes 1620 by 2880.
    val newWidth = (width * 1.5f).toInt()
    val newHeight = (height * 1.5f).toInt()

    val w = newWidth.coerceAtMost(newHeight).toFloat()
    val h = newWidth.coerceAtLeast(newHeight).toFloat()
    var ratio = w / h
    // After inversion the ratio is the long side over the short side and is never below 1; 1620 by
    // 2880 gives about 1.78.
    ratio = 1f / ratio

    // Portrait gives a near plane 1 wide and ratio tall at distance 1; landscape swaps the two.
    if (newWidth < newHeight) {
      Matrix.frustumM(projectionMatrix, 0,
        -1f / 2, (1f / 2),
        -ratio / 2, ratio / 2, 1f, 1000f
      )
      // Depending on orientation the rect can hold a negative width or height, so quadRect takes
      // absolute values.
      screenRect.set(-1f / 2, ratio / 2, (1f / 2), -ratio / 2)
    } else {
      Matrix.frustumM(projectionMatrix, 0,
        -ratio / 2, ratio / 2,
        -1f / 2, (1f / 2), 1f, 1000f
      )
      screenRect.set(ratio/2, -1f/2, -ratio/2, 1f/2)
    }

    // Only the second layer receives screenRect; the first layer gets null.
    secondLayer?.setSize(newWidth, newHeight, screenRect)
    firstLayer?.setSize(newWidth, newHeight, null)
    // The listener, if any, gets both the real size and the 1.5 times size.
    sizeListener.get()?.addQuad(width, height, newWidth, newHeight)
  }

  override fun onSurfaceCreated(unused: GL10, config: EGLConfig) {
    val extensions = GLES20.glGetString(GLES20.GL_EXTENSIONS)
        // When the extension string is missing or lacks GL_OES_EGL_image_external, trackReset is
        // launched in GlobalScope rather than on the GL thread.
        if (extensions == null || !extensions.trim().split(" ").contains("GL_OES_EGL_image_external")) {
          GlobalScope.launch { analytics.trackReset() }
        }
    // Set the background frame color
    GLES20.glClearColor(1f, 1f, 1f, 1.0f)

    // The old layers are marked for release before new layer 0 and layer 2 renderers take their
    // place.
    secondLayer?.releaseWhenIdle()
    firstLayer?.releaseWhenIdle()

    firstLayer = SurfaceRenderer(layer = 0, context = context, glThreadPoster = glThreadPoster)
    secondLayer = SurfaceRenderer(layer = 2, context = context, glThreadPoster = glThreadPoster)
  }

  companion object {
    val NONE: GameSceneGLRenderer? = null

    /**
     * World units per camera step: it sets the camera distance and multiplies the translation.
     */
    private val baseScale = 100f * 1f

    private val unitScale = 2 * 0.5f    }

  /**
   * Null until onSurfaceCreated has built the layers; otherwise a square of four x, y, z, u, v
   * vertices centred on the current translation. Its half side is 0.5 times the short-over-long
   * rect ratio times 100, scale and 1.5, so a ratio of 0.5625 at scale 1 gives about 42.19.
   */
  val quadRect: FloatArray?
    get() {
      if (secondLayer == null) return null
      val currentScale = scale.get()
      val currentX = translateX.get()
      val currentY = translateY.get()
      val rectW = abs(screenRect.width())
      val rectH = abs(screenRect.height())
      val ratio = min(rectW, rectH) / max(rectW, rectH)
      val low = -0.5f * ratio * 1f * 100f * currentScale * 1.5f
      val high = ratio * 0.5f * 1f * 100f * currentScale * 1.5f
      // four vertices of x, y, z, u, v
      return floatArrayOf(
        low + currentX, high + currentY, 0f, 1f, 1f,
        low + currentX, low + currentY, 0f, 1f, 0f,
        high + currentX, high + currentY, 0f, 0f, 1f,
        high + currentX, low + currentY, 0f, 0f, 0f
      )
    }
}
