/*
 * Adapts the Room database to the IDatabaseTransaction interface.
 */
package com.garvolor.colorbynumber.data

import com.garvolor.common.db.IDatabaseTransaction
import androidx.room.withTransaction
import com.garvolor.colorbynumber.data.db.room.AppDatabase
import javax.inject.Inject

class DatabaseTransaction @Inject constructor(
    private val appDatabase: AppDatabase

) : IDatabaseTransaction {
    /**
     * Room runs the block in one transaction, committing on return and rolling back if it throws.
     */
    override suspend fun <R> withTransaction(block: suspend () -> R): R = appDatabase.withTransaction(block)
}
