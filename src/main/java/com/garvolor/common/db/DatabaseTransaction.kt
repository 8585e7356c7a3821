/*
 * Runs a suspend block inside a Room transaction by delegating to Room's withTransaction, which
 * commits when the block returns and rolls back when it throws.
 */
package com.garvolor.common.db

import com.garvolor.common.db.IDatabaseTransaction
import androidx.room.RoomDatabase
import androidx.room.withTransaction
import javax.inject.Inject

class DatabaseTransaction @Inject constructor(
	private val database: RoomDatabase
): IDatabaseTransaction {
	override suspend fun <R> withTransaction(block: suspend () -> R): R {
		return database.withTransaction(block)
	}
}
