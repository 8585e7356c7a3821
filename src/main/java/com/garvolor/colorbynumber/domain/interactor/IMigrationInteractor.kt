package com.garvolor.colorbynumber.domain.interactor

import migration.Migration

/**
 * Migrates the data of older installs.
 */
interface IMigrationInteractor {
    suspend fun getMigrationVersion(): Int

    suspend fun getCurrentMigrationVersion(): Int?

    suspend fun checkSharedPrefToDbMigration(currentMigrationVersion: Int)

    suspend fun setCurrentMigrationVersion(migrationVersion: Int)

    suspend fun getMigrations(): List<Migration>

    suspend fun migrateTo15AppVersion()
}
