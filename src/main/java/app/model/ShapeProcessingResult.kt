/*
 * Wraps a list of processing models as one result value.
 */
package app.model

data class ShapeProcessingResult(
    val shapes: List<ShapeProcessingModel>
)
