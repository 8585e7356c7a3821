/*
 * Declares loading and saving CategoryEntity items by id, a flow of item lists and initialization.
 */
package app.domain.repository

import app.model.CategoryEntity
import kotlinx.coroutines.flow.Flow

interface LocalConfigStore {
    suspend fun loadItem(id: Long): CategoryEntity?

    suspend fun saveItem(item: CategoryEntity)

    fun itemsFlow(): Flow<List<CategoryEntity>>
    fun initialize()
}
