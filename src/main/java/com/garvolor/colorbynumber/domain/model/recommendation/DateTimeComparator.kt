package com.garvolor.colorbynumber.domain.model.recommendation

import com.garvolor.colorbynumber.domain.model.store.GalleryImageModel
import com.garvolor.common.time.Timestamp
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId

/**
 * Orders calendar pictures for the calendar fallback of the next-picture recommendation: those
 * published closest to the device's current date and time first (see [PublishedAtComparator]).
 */
class DateTimeComparator(currentDate: LocalDate, currentTime: LocalTime) : Comparator<GalleryImageModel> {
    private val byDistance = PublishedAtComparator(
        Timestamp(LocalDateTime.of(currentDate, currentTime).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli())
    )

    override fun compare(a: GalleryImageModel, b: GalleryImageModel): Int = byDistance.compare(a, b)
}
