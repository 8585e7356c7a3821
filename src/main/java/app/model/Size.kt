/*
 * Integer width and height pair, compared by value as a data class.
 */
package app.model

data class Size(
    val width: Int,
    val height: Int
)
