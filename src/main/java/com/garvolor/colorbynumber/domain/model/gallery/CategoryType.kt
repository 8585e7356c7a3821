/*
 * Lists the gallery category kinds, each tied to a server type string or, for POPULAR, to a
 * category id.
 */
package com.garvolor.colorbynumber.domain.model.gallery

import com.garvolor.colorbynumber.domain.model.CategoryId

enum class CategoryType(val typeName: String? = null, val categoryId: CategoryId? = null) {
    ALL("all"),
    /**
     * POPULAR has no typeName, so only its fixed CategoryId can identify it.
     */
    POPULAR(null, CategoryId(304866603L)),
    NEW("new"),
    REGULAR("regular"),
    BONUS("bonus"),
    CALENDAR("calendar"),
    EVENT("event");
}
