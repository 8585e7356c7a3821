/*
 * One recorded fill of a shape in an image, with time and source.
 */
package com.garvolor.colorbynumber.domain.model

data class ImageColoringStep(
    val imageId: ImageId,
    val shapeId: ShapeId,
    val ts: Long,
    val color: ColorValue,
    val source: ImageColoringStepSource,
)
