/*
 * Category keyed by id; every other field defaults to null, so one can be built from an id alone.
 */
package com.garvolor.colorbynumber.domain.model

import com.garvolor.colorbynumber.domain.model.gallery.CategoryType

data class Category(
    val id: CategoryId,
    val categoryName: String? = null,
    val categoryType: CategoryType? = null,
    val iconBadgePath: ImageUrlPath? = null,
    val localIconBadgePath: ImagePath? = null,
)
