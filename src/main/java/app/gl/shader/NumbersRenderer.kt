/*
 * Chooses which prebuilt number quads to draw for the current zoom and viewport, and packs them
 * into a float buffer for GL. Geometry, regions and sizes are filled in from outside by
 * InitVerticesContinuation. updateViewport stores the zoom and visible rect, then calls
 * updateIndicesToShow. That call walks the selected regions on the request scope, collects
 * matching quad indices and expands them into a flat vertex array. Lists are read by index with
 * getOrNull, so a missing entry is skipped or ends that region instead of throwing.
 */
package app.gl.shader

import android.content.Context
import android.graphics.RectF
import app.core.RequestProvider
import app.logging.Logger as Logger2
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import kotlin.jvm.Volatile

class NumbersRenderer(internal val context: Context, dispatchers: RequestProvider, internal val hitRadius: Float = 50f) {
  private val scope = dispatchers.createRequest("Preparing number data")
  private var imageWidth = 0
  private var imageHeight = 0
  private var tileSize = 0
  internal var cellWidth = 0f
  internal var cellHeight = 0f
  internal var rowSpacing = 0f
  /**
   * Five floats per vertex, indexed by the values stored in indices.
   */
  internal lateinit var vertices: FloatArray
  internal lateinit var indices: IntArray
  private var indexCount = 0
  internal var palette: NumberAtlas? = null
  internal var density = 0f
  private lateinit var vertexBuffer: FloatBuffer
  private var zoom = 1f
  @Volatile private var viewport = RectF()
  /**
   * Maps a region id to the value that a segment's stored id must equal for the segment to be
   * drawn.
   */
  private var selectedNumbers = mapOf<Long, Int>()
  internal val regions = mutableMapOf<Long, Region>()
  private var currentNumber = -1
  private val selectedIndex = intArrayOf(-1)
  private val hoverIndex = IntArray(1)
  private val pressedIndex = IntArray(1)
  /**
   * Gates updateViewport: starts true and is set again when a region lacks scale data.
   */
  private var dirty = true

  class NumberData(count: Int) {
    val scales = mutableListOf<Scale>()
  }

  class Region(val bounds: RectF, val numberData: NumberData)

  class Scale(val scale: Float) {
    val blocks = mutableListOf<ScaleBlock>()
  }

  /**
   * Width and height feed the visibility test in updateIndicesToShow.
   */
  class ScaleBlock(val width: Float, val height: Float) {
    val segments = mutableListOf<IndexRange>()
  }

  /**
   * Holds a copy of the six vertex indices of one quad, tagged with the id it was built for.
   */
  class IndexRange(val number: Int, val indices: IntArray)

  suspend fun updateIndicesToShow() {
    val indexList = withContext(scope) {
      val result = mutableListOf<Int>()
      selectedNumbers.forEach { (regionId, currentNumber) ->
        val region = regions[regionId] ?: return@forEach
        // Regions whose bounds do not meet the viewport add nothing.
        if (!viewport.intersects(region.bounds.left, region.bounds.top, region.bounds.right, region.bounds.bottom)) return@forEach
        val scaleCount = region.numberData.scales.size
        for (scaleIndex in 0 until scaleCount) {
          yield()
          val s = region.numberData.scales.getOrNull(scaleIndex)
          if (s == null) {
            dirty = true
            Logger2.error("Numbers renderer error: scale data is null")
            continue
          }
          // A scale shows only once its threshold is at or below the current zoom.
          if (s.scale <= zoom) {
            for (blockIndex in 0 until s.blocks.size) {
              // A missing block ends the work on this region
              val b = s.blocks.getOrNull(blockIndex) ?: return@forEach
              // virtualViewportSize is the short side over density*zoom, so the product below
              // reduces to short side * rowSpacing * height / 1.5. With an 800 short side,
              // rowSpacing 0.5 and height 1.5 that is 400, so the block draws once width * zoom
              // reaches 400.
              val virtualViewportSize = minOf(imageHeight, imageWidth) / (density * zoom)
              val maxBlockHeight = density * zoom * virtualViewportSize * (rowSpacing * b.height) / 1.5f
              val blockWidth = b.width * zoom
              if (maxBlockHeight <= blockWidth) {
                for (segmentIndex in 0 until b.segments.size) {
                  val seg = b.segments.getOrNull(segmentIndex) ?: return@forEach
                  if (seg.number != currentNumber) continue
                  seg.indices.forEach(result::add)
                }
              }
            }
          }
        }
      }
      result
    }

    indexCount = indexList.size

    /**
     * Each collected index n copies floats n*5 to n*5+4 into the next five slots, so the array
     * holds three full vertices per triangle.
     */
    val data = FloatArray(indexCount * 5)
    indexList.forEachIndexed { i, n ->
      val target = i * 5
      val source = n * 5
      data[target] = vertices[source]
      data[target + 1] = vertices[source + 1]
      data[target + 2] = vertices[source + 2]
      data[target + 3] = vertices[source + 3]
      data[target + 4] = vertices[source + 4]
    }

    /**
     * Direct buffer in native byte order, four bytes per float, as the GL vertex pointer calls
     * expect.
     */
    vertexBuffer = ByteBuffer.allocateDirect(data.size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer()
    vertexBuffer.put(data)
  }

  suspend fun updateViewport(zoom: Float, viewport: RectF) {
    if (!dirty) return
    // Turns the given zoom into the scale threshold: short side 800, zoom 2 and tileSize 100 give
    // 4.
    this.zoom = minOf(imageHeight, imageWidth) / zoom / tileSize
    this.viewport = viewport
    updateIndicesToShow()
  }
}
