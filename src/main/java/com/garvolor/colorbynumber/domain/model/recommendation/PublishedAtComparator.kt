package com.garvolor.colorbynumber.domain.model.recommendation

import com.garvolor.colorbynumber.domain.model.store.GalleryImageModel
import com.garvolor.common.time.Timestamp
import kotlin.math.abs

/**
 * Orders calendar pictures for the next-picture recommendation of a calendar picture: the one
 * published closest to the current picture's day first; of two as close, the earlier one.
 */
class PublishedAtComparator(private val pictureOfDayTime: Timestamp) : Comparator<GalleryImageModel> {
    override fun compare(a: GalleryImageModel, b: GalleryImageModel): Int =
        compareValuesBy(a, b, { abs(it.publishedAt.value - pictureOfDayTime.value) }, { it.publishedAt.value })
}
