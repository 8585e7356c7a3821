/*
 * Three channel values, each paired with a fixed text label.
 */
package app.info.model

enum class Channel(val label: String) {
    OIL("Oil"),
    LINE("Line"),
    PIXEL("Pixel")
}
