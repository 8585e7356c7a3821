/*
 * Orders items by ascending publishedAt, casting each to StoreImageEntity; compareValues sorts
 * null timestamps first.
 */
package app.domain.store

import app.store.StoreImageEntity

class ItemComparator<T> : Comparator<T> {
    override fun compare(o1: T?, o2: T?): Int {
        val time1 = (o1 as StoreImageEntity).publishedAt
        val time2 = (o2 as StoreImageEntity).publishedAt
        return compareValues(time1, time2)
    }
}
