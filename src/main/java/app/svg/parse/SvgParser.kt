/*
 * Reads an SVG stream with a SAX parser and turns each path and rect element into a ParsedShape
 * with a running number, a fill color and path data. Rects are rewritten as closed paths through
 * their four corners. The image size comes from the svg element, or from the first sized rect when
 * neither dimension was set. The handler's state lives in locals of parse, so each call starts
 * fresh.
 */
package app.svg.parse

import app.logging.Logger
import app.util.parseColor
import java.io.InputStream
import javax.xml.parsers.SAXParserFactory
import org.xml.sax.Attributes
import org.xml.sax.SAXException
import org.xml.sax.helpers.DefaultHandler

class SvgParser {
    /**
     * One factory serves every parse call, and each call makes its own SAXParser from it.
     */
    val saxParserFactory = SAXParserFactory.newInstance()

    fun parse(id: Long, svg: InputStream): ParsedImage {
        var width = -1
        var height = -1
        var count = 0

        val saxParser = saxParserFactory.newSAXParser()
        val list = mutableListOf<ParsedShape>()

        saxParser.parse(svg, object : DefaultHandler() {
            @Throws(SAXException::class)
            override fun startElement(uri: String?, localName: String?, qName: String?, attributes: Attributes?) {
                super.startElement(uri, localName, qName, attributes)
                when (qName) {
                    "path" -> {
                        // Paths and rects share one counter, so path, rect, path get ids 1, 2 and
                        // 3.
                        ++count
                        list.add(
                            ParsedShape(
                                count,
                                (attributes?.getValue("fill") ?: "#000000").parseColor(),
                                attributes?.getValue("d") ?: ""
                            )
                        )
                    }
                    "svg" -> {
                        val svgWidth = attributes?.getValue("width")
                        val svgHeight = attributes?.getValue("height")
                        try {
                            // For "120.5px", stripping "px" and truncating gives 120. A missing
                            // attribute throws at !!, and the catch logs it. If width parses and
                            // height fails, width stays set and height stays -1.
                            width = svgWidth!!.replace("px", "").toFloat().toInt()
                            height = svgHeight!!.replace("px", "").toFloat().toInt()
                        } catch (ex: Exception) {
                            Logger.log("error:  image: ${id} width ${svgWidth} height: ${svgHeight}")
                        }
                    }
                    "rect" -> {
                        ++count
                        val x = attributes?.getValue("x")?.toFloat()?.toInt() ?: 0
                        val y = attributes?.getValue("y")?.toFloat()?.toInt() ?: 0
                        val xx = x + (attributes?.getValue("width")?.toFloat()?.toInt() ?: 0)
                        // For x=2, y=3, width=10, height=5, xx is 12 and y2 is 8, which gives
                        // M2.0,3.0,12.0,3.0,12.0,8.0,2.0,8.0z. Missing attributes count as 0.
                        val y2 = y + (attributes?.getValue("height")?.toFloat()?.toInt() ?: 0)
                        val vWidth = attributes?.getValue("width")
                        val vHeight = attributes?.getValue("height")

                        // Without a size on the svg element, the first rect gives the image size
                        if (width == -1 && height == -1 && vWidth != null && vHeight != null) {
                            width = vWidth.toFloat().toInt()
                            height = vHeight.toFloat().toInt()
                        }

                        // The rect is stored as a closed path through its corners
                        val sb = StringBuilder()
                            .append('M').append(x).append(".0,").append(y).append(".0,")
                            .append(xx).append(".0,").append(y).append(".0,")
                            .append(xx).append(".0,").append(y2).append(".0,")
                            .append(x).append(".0,").append(y2).append(".0z")

                        list.add(
                            ParsedShape(
                                count,
                                (attributes?.getValue("fill") ?: "#000000").parseColor(),
                                sb.toString()
                            )
                        )
                    }
                }
            }
        })

        // If either size is still -1, the image is marked invalid, but its shapes are still
        // returned. The exception is only logged, not thrown.
        val valid = if (width == -1 || height == -1) {
            Logger.logException(Exception("image parsing error: id: $id width $width height: $height"))
            false
        } else true

        return ParsedImage(id, valid, width, height, list)
    }
}
