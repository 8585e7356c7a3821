/*
 * Result of one SVG parse: image id, whether both sizes were found, width, height and the shapes
 * in element order.
 */
package app.svg.parse

data class ParsedImage(val id: Long, val isValid: Boolean, val width: Int, val height: Int, val shapes: List<ParsedShape>)
