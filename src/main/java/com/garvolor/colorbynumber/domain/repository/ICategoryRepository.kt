/*
 * Exposes categories as a stream for observers and as one-off suspend lookups and saves; getBy may
 * return null.
 */
package com.garvolor.colorbynumber.domain.repository

import com.garvolor.colorbynumber.domain.model.Category
import kotlinx.coroutines.flow.Flow

/**
 * Gallery categories stored on the device.
 */
interface ICategoryRepository {
    fun getAllCategoriesUpdates(): Flow<List<Category>>
    suspend fun getBy(categoryId: Long): Category?
    fun initialize()
    suspend fun saveCategory(category: Category)
}
