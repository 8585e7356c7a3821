/*
 * Holds the result of shape processing as a single list of per-shape models.
 */
package com.garvolor.colorbynumber.domain.model

data class ShapeProcessingResult(
    val shapes: List<ShapeProcessingModel>
)
