/*
 * One filled shape: its 1-based number among path and rect elements, parsed fill color and path
 * data.
 */
package app.svg.parse

data class ParsedShape(val id: Int, val color: Int, val path: String)
