/*
 * Renders every number once in every color into one square ARGB bitmap, laid out as a grid of
 * equal square cells, and records where each copy landed. All work runs in the constructor: it
 * measures the text bounds, sizes the grid so that numbers × colors cells fit, draws row by row,
 * and fills numberData keyed by number and then by color. Texture coordinates run from 0 to 1
 * across the bitmap, with the origin at its top-left.
 */
package app.gl.shader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.nextDown
import kotlin.math.nextUp
import kotlin.math.sqrt

class NumberAtlas(private val context: Context, private val numbers: List<Int>, private val colors: List<Int>, private val textSize: Float) {

    /**
     * Corners of one cell, as fractions of the atlas size.
     */
    data class NumberPoints(val topLeft: PointF, val topRight: PointF, val bottomLeft: PointF, val bottomRight: PointF)

    /**
     * ratio is the glyph's width-to-height aspect, raised to at least 1, divided by cellAspect.
     */
    data class NumberData(val pointsByColor: MutableMap<Int, NumberPoints> = mutableMapOf(), val ratio : Float)

    val numberData: MutableMap<Int, NumberData> = mutableMapOf()

    private var cellAspect = 1f

    val atlas: Bitmap

    init {
        context.resources.let { r ->
            val margin = (2 * r.displayMetrics.density + 0.5f).toInt()

            val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                textSize = this@NumberAtlas.textSize
            }

            // Calculate bounding boxes of numbers and max
            val rects = numbers.map { number ->
                Rect().also { rect ->
                    number.toString().apply { textPaint.getTextBounds(this, 0, this.length, rect) }
                }
            }
            // Widest width and tallest height over all numbers, each plus the margin; widths 20
            // and 34 with a margin of 4 give 38.
            val maxBounds = rects.fold(Pair(0, 0)) { pair, r ->
                (r.width() + margin).let { w ->
                    Math.max(w, pair.first)
                } to (r.height() + margin).let { h ->
                    Math.max(h, pair.second)
                }
            }
            // Calculates how wide / tall the entire cell has to be to fit
            // each character in the text size of our desire.
            val cellWidth = maxBounds.first
            val cellHeight = maxBounds.second
            // Cells are square, so the larger dimension decides their size.
            val cellSize = max(cellWidth, cellHeight)
            cellAspect = cellWidth.toFloat() / cellHeight
            // Grid side length: 10 numbers × 3 colors = 30 cells, sqrt ≈ 5.48, giving a 6×6 grid
            // with 6 cells left unused.
            val squares = ceil(sqrt(numbers.size.toFloat() * colors.size)).toInt()
            val bitmapSize = cellSize * squares
            atlas = Bitmap.createBitmap(bitmapSize, bitmapSize, Bitmap.Config.ARGB_8888)
            Canvas(atlas).run {
                // Width of one cell as a fraction of the atlas.
                val step = 1f / squares
                var colorIndex = 0
                var numberIndex = 0

                // Every number is drawn once per color, cell by cell
                outer@ for (y in 0 until squares)
                    for (x in 0 until squares) {
                        // The number index advances fastest, so each color gets a full run of
                        // numbers before the next color starts.
                        val rect = rects[numberIndex]

                        val number = numbers[numberIndex]

                        // [drawText] places the text by its baseline, so the
                        // [rect]'s left/top offset is subtracted
                        val dx = (cellSize - rect.width()) / 2f + x * cellSize - rect.left
                        val dy = (cellSize - rect.height()) / 2f + y * cellSize - rect.top

                        // Draw the number, centered in its cell
                        textPaint.color = colors[colorIndex]
                        drawText(number.toString(), dx, dy, textPaint)

                        val left = x * step
                        val top = y * step
                        val points = NumberPoints(
                            // Step one ulp inward to avoid bleeding over cell boundaries
                            PointF(left.nextUp(), top.nextUp()),
                            PointF(left.nextDown() + step, top.nextUp()),
                            PointF(left.nextUp(), top.nextDown() + step),
                            PointF(left.nextDown() + step, top.nextDown() + step)
                        )

                        val aspect = rect.width().toFloat() / rect.height()
                        // Glyphs narrower than they are tall count as aspect 1.
                        val ratio = (if (aspect < 1f) 1f else aspect) / cellAspect

                        // The first color's pass creates the entry; later colors only add their
                        // points to it.
                        numberData.getOrPut(number) { NumberData(ratio = ratio) }
                            .pointsByColor[colors[colorIndex]] = points

                        numberIndex++
                        if (numberIndex >= numbers.size) {
                            // A finished number run moves on to the next color.
                            colorIndex++
                            numberIndex = 0
                        }
                        if (colorIndex >= colors.size) {
                            // Once every color has been drawn, the remaining cells stay empty.
                            break@outer
                        }
                    }
            }
        }
    }
}
