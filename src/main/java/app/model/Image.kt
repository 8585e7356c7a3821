/*
 * Image model holding its id, width, height, shapes and Colors palette.
 */
package app.model

data class Image(
        val id: Long,
        val width: Int,
        val height: Int,
        val shapes: List<Shape>,
        val palette: Colors)
