/*
 * Category record whose fields other than the Long id all default to null.
 */
package app.model

import app.store.CategoryType

data class CategoryEntity(
    val id: Long,
    val categoryName: String? = null,
    val categoryType: CategoryType? = null,
    val iconBadgePath: String? = null,
    val localIconBadgePath: String? = null
)
