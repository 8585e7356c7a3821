package com.garvolor.colorbynumber.data.repository.category.data_source

import com.garvolor.colorbynumber.data.db.room.entity.DbCategoryEntity
import com.garvolor.colorbynumber.domain.model.Category
import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.data.db.room.dao.ParsedCategoryDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import com.garvolor.colorbynumber.data.mapper.toDomain
import com.garvolor.colorbynumber.domain.utils.ITransactionExecutor
import javax.inject.Inject

class CategoryDbDataSource @Inject constructor(
    val parsedCategoryDao: ParsedCategoryDao,
    val transactionExecutor: ITransactionExecutor
) : ICategoryDbDataSource {

    override suspend fun getAllCategoriesUpdates(): Flow<List<Category>> {
        // The outer map runs on each list the DAO emits and the inner map converts each row, so
        // subscribers get a new domain list on every emission.
        return parsedCategoryDao.getAllUpdates().map { categories ->
            categories.map { it.toDomain() }
        }
    }
    override suspend fun getAllCategories(): List<Category> {
        return parsedCategoryDao.getAll().map { it.toDomain() }
    }

    override suspend fun saveCategory(category: Category) {
        // The lookup and the insert run in one block passed to transactionExecutor.execute. If you
        // save id 5 named A and then id 5 named B, A stays stored.
        transactionExecutor.execute {
            // Если категория уже сохранена в базе, то скипаем ее
            val savedCategory = parsedCategoryDao.getBy(category.id.value)
            if (savedCategory == null) {
                parsedCategoryDao.add(category.toDbEntity())
            }
        }
    }

    override suspend fun getCategory(categoryId: CategoryId): Category? {
        val c = parsedCategoryDao.getBy(categoryId.value)
        return c?.toDomain()
    }

    private fun Category.toDbEntity(): DbCategoryEntity {
        // Values are passed by position: id, name, type name, badge file path. A null categoryType
        // or localIconBadgePath is stored as a null column.
        return DbCategoryEntity(
            id.value,
            categoryName,
            categoryType?.typeName,
            localIconBadgePath?.filePath?.stringPath
        )
    }
}
