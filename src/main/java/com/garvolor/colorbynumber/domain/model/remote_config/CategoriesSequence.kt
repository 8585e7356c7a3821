/*
 * Remote-config category order: the built-in Default, or a Custom list of category ids.
 */
package com.garvolor.colorbynumber.domain.model.remote_config

import com.garvolor.colorbynumber.domain.model.CategoryId

sealed interface CategoriesSequence {
    object Default : CategoriesSequence
    data class Custom(val categories: List<CategoryId>) : CategoriesSequence
}
