package com.garvolor.colorbynumber.data.mapper

import com.garvolor.colorbynumber.data.db.room.entity.DbCategoryEntity
import com.garvolor.colorbynumber.domain.model.Category
import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.model.ImagePath
import com.garvolor.colorbynumber.domain.model.gallery.CategoryType

/**
 * A stored category row as the domain sees it. POPULAR is stored without a type name, so it is
 * known again by its id; a type name no category type has gives a null type.
 */
fun DbCategoryEntity.toDomain(): Category {
    val categoryId = CategoryId(id)
    return Category(
        id = categoryId,
        categoryName = categoryName,
        categoryType = CategoryType.values().firstOrNull { it.categoryId == categoryId }
            ?: CategoryType.values().firstOrNull { it.typeName != null && it.typeName == categoryType },
        localIconBadgePath = ImagePath.of(localIconBadgePath),
    )
}
