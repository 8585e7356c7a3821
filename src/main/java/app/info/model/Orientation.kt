/*
 * Landscape or portrait, each paired with a fixed text label.
 */
package app.info.model

enum class Orientation(val label: String) {
    LANDSCAPE("Landscape"),
    PORTRAIT("Portrait")
}
