/*
 * Three brush kinds, each mapped to its lowercase string form in value.
 */
package app.store

enum class BrushType(val value: String) {
    OIL("oil"),
    PIXEL("pixel"),
    LINE("line")
}
