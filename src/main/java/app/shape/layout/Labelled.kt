/*
 * Contract for objects that expose a text label.
 */
package app.shape.layout

interface Labelled {
    val label: String
}
