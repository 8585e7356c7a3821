package com.garvolor.common.db

/**
 * Runs a block in one database transaction: committed when it returns, rolled back when it
 * throws.
 */
interface IDatabaseTransaction {
    suspend fun <R> withTransaction(block: suspend () -> R): R
}
