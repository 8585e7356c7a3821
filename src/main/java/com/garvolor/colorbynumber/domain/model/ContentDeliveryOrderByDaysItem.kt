/*
 * Pairs a day position with the ordered content positions shown for it.
 */
package com.garvolor.colorbynumber.domain.model

data class ContentDeliveryOrderByDaysItem(
    val position: DayPosition,
    val contentPositions: List<ContentPosition>,
) {
}
