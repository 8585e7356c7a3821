/*
 * Reads and saves categories in the database, either as one list, as a flow of lists, or one
 * category by id.
 */
package com.garvolor.colorbynumber.data.repository.category.data_source

import com.garvolor.colorbynumber.domain.model.Category
import com.garvolor.colorbynumber.domain.model.CategoryId
import kotlinx.coroutines.flow.Flow

/**
 * Categories in the database.
 */
interface ICategoryDbDataSource {
    suspend fun getAllCategoriesUpdates(): Flow<List<Category>>
    suspend fun getAllCategories(): List<Category>
    suspend fun saveCategory(category: Category)
    /**
     * The answer can be null, so a caller must handle a missing category.
     */
    suspend fun getCategory(categoryId: CategoryId): Category?
}
