/*
 * Feeds small inline SVG documents to SvgParser.parse and checks the result's validity, size,
 * shape ids, colours and outline strings. The cases cover an explicit size on the svg element, a
 * size taken from the first rect, a fractional rect size, and an image with no size at all.
 */
package app.svg.parse

import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A picture's SVG read into its numbered shapes with their colours and outlines. */
@RunWith(RobolectricTestRunner::class)
class SvgParserTest {
    /**
     * Wraps the SVG text in a byte stream. The 7 is passed to the parser as given.
     */
    private fun parse(svg: String) = SvgParser().parse(7, svg.byteInputStream())

    @Test
    fun pathsAndRectsBecomeNumberedShapes() {
        val image = parse(
            """<svg width="200px" height="100"><path fill="#FF0000" d="M1,1 L5,5 Z"/>""" +
                """<rect x="10" y="20" width="30" height="40" fill="#00FF00"/></svg>"""
        )
        assertTrue(image.isValid)
        // A width of "200px" reads as 200, so the unit suffix does not stop the number being
        // parsed.
        assertEquals(200, image.width)
        assertEquals(100, image.height)
        // Shapes are numbered from 1 in document order, and paths and rects count alike.
        assertEquals(listOf(1, 2), image.shapes.map { it.id })
        assertEquals(Color.RED, image.shapes[0].color)
        assertEquals("M1,1 L5,5 Z", image.shapes[0].path)
        // The rect's outline below comes from x=10, y=20, width 30 and height 40, giving the
        // corners 10,20, 40,20, 40,60 and 10,60, written as floats.
        assertEquals(Color.GREEN, image.shapes[1].color)
        // the rect's outline runs through its four corners
        assertEquals("M10.0,20.0,40.0,20.0,40.0,60.0,10.0,60.0z", image.shapes[1].path)
    }

    @Test
    fun sizeComesFromFirstRectWhenSvgHasNone() {
        val image = parse("""<svg><rect width="50" height="60"/><path d="M0,0"/></svg>""")
        assertTrue(image.isValid)
        assertEquals(50, image.width)
        assertEquals(60, image.height)
        // shapes[1] is the path, because the rect counts as shape 0. A shape with no fill comes
        // out Color.BLACK.
        assertEquals(Color.BLACK, image.shapes[1].color)
    }

    @Test
    fun fractionalRectSizeGivesTheImageSize() {
        val image = parse("""<svg><rect width="50.5" height="60.25"/><path d="M0,0"/></svg>""")
        assertTrue(image.isValid)
        // The fractions are dropped: 50.5 gives 50 and 60.25 gives 60.
        assertEquals(50, image.width)
        assertEquals(60, image.height)
    }

    @Test
    fun imageWithoutSizeIsInvalid() {
        // With no size on the svg element and no rect to take it from, the image is invalid.
        assertFalse(parse("""<svg><path fill="#000000" d="M0,0"/></svg>""").isValid)
    }
}
