/*
 * Builds the number-label geometry inside a NumbersRenderer: its palette, vertex and index arrays,
 * layout sizes and one region per shape. Every outline point of every shape becomes one quad per
 * color id. Quads are appended through a shared vertex counter and index cursor, so vertex and
 * index data stay in step. The renderer's density must be set before invoking, because positions
 * and the bounds scale are divided by it. It calls yield between shapes, so the calling coroutine
 * can be interleaved or cancelled.
 */
package app.gl.shader

import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.RectF
import app.gamescene.GlyphPathSource
import app.model.ShapeDrawingUnit
import kotlinx.coroutines.yield

class InitVerticesContinuation(
  private val renderer: NumbersRenderer,
  private val numbers: List<Int>,
  private val shapes: List<ShapeDrawingUnit>,
  private val colorIds: List<Int>,
  private val cellSize: Float,
  private val density: Float,
  private val glyphPaths: GlyphPathSource
) {
  suspend operator fun invoke() {
    // Shadows the property: label numbers run 1..size, one for each entry of the constructor list.
    val numbers = numbers.indices.map { it + 1 }
    // Total outline points across all shapes; shapes with null outlines add nothing.
    val vCount = shapes.mapNotNull { it.outlines }.map { color -> color.map { it.points.size }.sum() }.sum()
    if (vCount == 0) return
    yield()
    renderer.palette = NumberAtlas(renderer.context, numbers, colorIds, renderer.hitRadius)
    // Each point gets two triangles of three indices per color, so 10 points and 2 colors give 120
    // indices; vertices get four corners of five floats each, which is 400 floats.
    renderer.indices = IntArray(vCount * 2 * 3 * colorIds.size)
    renderer.vertices = FloatArray(vCount * 4 * 5 * colorIds.size)
    var vertexCounter = 0
    // Each vertex: x, y, u, px.x, px.y
    val vertexSink: (x: Float, y: Float, px: PointF, u: Float) -> Unit = { x, y, px, u ->
      renderer.vertices[vertexCounter++] = x
      renderer.vertices[vertexCounter++] = y
      renderer.vertices[vertexCounter++] = u
      renderer.vertices[vertexCounter++] = px.x
      renderer.vertices[vertexCounter++] = px.y
    }
    var indicesBaseIndex = 0
    var vertexIndex = 0
    // Reserves the next six index slots and fills them with two triangles over the next four
    // vertices. The first call gives 0,1,2,0,2,3 and the second gives 4,5,6,4,6,7; it returns a
    // copy of those values.
    val indexFactory: () -> IntArray = {
      val indexArray = IntArray(6) { indicesBaseIndex++ }

      // 0, 1, 2 -- 0, 2, 3
      renderer.indices[indexArray[0]] = vertexIndex
      renderer.indices[indexArray[1]] = vertexIndex + 1
      renderer.indices[indexArray[2]] = vertexIndex + 2
      renderer.indices[indexArray[3]] = vertexIndex
      renderer.indices[indexArray[4]] = vertexIndex + 2
      renderer.indices[indexArray[5]] = vertexIndex + 3

      vertexIndex += 4
      indexArray.map { renderer.indices[it] }.toIntArray()
    }
    val p = renderer.palette ?: return
    val cellHeight = cellSize * p.cellAspect
    renderer.rowSpacing = cellHeight / density
    renderer.cellWidth = density
    renderer.cellHeight = cellHeight

    shapes.forEach { shape ->
      val number = this.numbers.indexOf(shape.targetColor) + 1
      val bounds = RectF()
      yield()
      // Bounds stay empty when there is no path for the id.
      glyphPaths.getPath(shape.pathId)?.computeBounds(bounds, true)
      val scale = (renderer.cellWidth / renderer.density)
      Matrix().also {
        it.setScale(scale, scale)
      }.mapRect(bounds)
      val region = NumbersRenderer.Region(bounds, NumbersRenderer.NumberData(number))
      // A repeated shape id replaces the earlier region.
      renderer.regions[shape.id.toLong()] = region
      val numberData = region.numberData
      val num = p.numberData[number]
      shape.outlines?.forEach { outline ->
        val scale = NumbersRenderer.Scale(outline.scale)
        numberData.scales.add(scale)
        outline.points.forEach { block ->
          val position = block.position
          val typeScale = renderer.density
          val originX = density / 2
          val originY = cellHeight / 2
          // With renderer density 100, density 10, cellHeight 12 and point (50, 20): x = 5 - 5 - 6
          // = -6 and y = 8 - 5 + 6 = 9. Point y is flipped, so a larger y moves the quad down.
          val x = position.x / typeScale * density - originX - originY
          val y = (typeScale - position.y) / typeScale * density - originX + originY
          val aspect = num?.ratio ?: 1f
          val blockDta = NumbersRenderer.ScaleBlock(block.weight, aspect)
          scale.blocks.add(blockDta)

          colorIds.forEach { colorId ->
            val tileData = num?.pointsByColor?.get(colorId)
            // Also throws when the number has no atlas entry, since tileData is then null.
            if (tileData == null)
              throw RuntimeException("wrong params :: number: $number, color: $colorId")
            // Corners go top-left, bottom-left, bottom-right, top-right, the order indexFactory
            // triangulates; each side is cellHeight long.
            vertexSink(x, y, tileData.topLeft, 0f)
            vertexSink(x, y - cellHeight, tileData.bottomLeft, 0.25f)
            vertexSink(x + cellHeight, y - cellHeight, tileData.bottomRight, 0.5f)
            vertexSink(x + cellHeight, y, tileData.topRight, 1f)
            val ir = indexFactory()
            blockDta.segments.add(NumbersRenderer.IndexRange(colorId, ir))
          }
        }
      }
    }
  }
}
