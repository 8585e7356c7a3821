/*
 * Reads gallery categories, as a Flow or once, and adds new ones.
 */
package com.garvolor.colorbynumber.data.db.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.garvolor.colorbynumber.data.db.room.entity.DbCategoryEntity
import kotlinx.coroutines.flow.Flow

/**
 * Gallery categories.
 */
@Dao
interface ParsedCategoryDao {
    @Query("SELECT * FROM category")
    fun getAllUpdates(): Flow<List<DbCategoryEntity>>

    @Query("SELECT * FROM category")
    suspend fun getAll(): List<DbCategoryEntity>

    /**
     * Null when no category has that id.
     */
    @Query("SELECT * FROM category WHERE id = :id")
    suspend fun getBy(id: Long): DbCategoryEntity?

    @Insert
    suspend fun add(category: DbCategoryEntity)
}
