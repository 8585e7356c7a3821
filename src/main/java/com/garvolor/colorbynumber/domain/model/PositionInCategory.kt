/*
 * Either no position, or a numeric position together with the image IDs of its category's top ten.
 */
package com.garvolor.colorbynumber.domain.model

sealed class PositionInCategory {
    data object None : PositionInCategory()
    data class Position(val value: Int, val topTenImagesInSameCategory: List<ImageId>) : PositionInCategory()
}
