package com.garvolor.colorbynumber.domain.interactor

import migration.IMigrationDependency
import migration.IStorageDependency

/**
 * Migrates the data of older installs: the migration library's steps and stored version
 * (MigrationApiModule binds both of its dependencies to this), and the 1.5 session migration.
 */
interface IMigrationInteractor : IMigrationDependency, IStorageDependency {
    suspend fun migrateTo15AppVersion()
}
