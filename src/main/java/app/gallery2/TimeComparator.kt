/*
 * Orders items by publishedAt; every element must be a StoreImageEntity, or compare throws
 * ClassCastException.
 */
package app.gallery2

import ads.interstitial.adapters.CoroutineUtils
import app.store.StoreImageEntity

class TimeComparator<T> : Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        val galleryItem1 = o1 as StoreImageEntity
        val galleryItem2 = o2 as StoreImageEntity

        return CoroutineUtils.compareValues(galleryItem1.publishedAt, galleryItem2.publishedAt)
    }
}
