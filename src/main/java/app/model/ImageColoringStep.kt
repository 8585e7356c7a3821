/*
 * One colouring event, pairing an image id and a shape id with a colour and ts.
 */
package app.model

data class ImageColoringStep (
        val imageId : Long,
        val shapeId: Long,
        val ts: Long,
        val color: Int)
