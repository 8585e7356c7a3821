// Stand-in for the in-house migration library (package migration): the contracts the app
// implements and binds (MigrationApiModule), and a plain manager that runs the app's migration list.
package migration

import com.garvolor.common.db.IDatabaseTransaction
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** What the app hands the library: the version its data must reach and the steps that get there. */
interface IMigrationDependency {
    suspend fun getMigrationVersion(): Int
    suspend fun getMigrations(): List<Migration>
    suspend fun checkSharedPrefToDbMigration(currentMigrationVersion: Int)
}

/** Where the app keeps the version its stored data has reached (null: never stored). */
interface IStorageDependency {
    suspend fun getCurrentMigrationVersion(): Int?
    suspend fun setCurrentMigrationVersion(migrationVersion: Int)
}

/** Brings the install's stored data up to the app's migration version. */
interface IMigrationManager {
    suspend fun migrate()
}

/** The library's API object, as MigrationApiModule's provider builds it. */
class MigrationApi(val migrationManager: IMigrationManager)

fun createMigrationApi(
    databaseTransaction: IDatabaseTransaction,
    migrationDependency: IMigrationDependency,
    storageDependency: IStorageDependency,
): MigrationApi = MigrationApi(MigrationManager(databaseTransaction, migrationDependency, storageDependency))

/**
 * Stand-in manager: runs the steps from the stored version (0 when none is stored, as on a fresh
 * install) up to the app's version, one step at a time, each in a transaction with the version it
 * reaches, so a failed step is rolled back and tried again on the next start.
 */
private class MigrationManager(
    private val databaseTransaction: IDatabaseTransaction,
    private val migrationDependency: IMigrationDependency,
    private val storageDependency: IStorageDependency,
) : IMigrationManager {
    private val mutex = Mutex()

    override suspend fun migrate() = mutex.withLock {
        var version = storageDependency.getCurrentMigrationVersion() ?: 0
        migrationDependency.checkSharedPrefToDbMigration(version)
        val target = migrationDependency.getMigrationVersion()
        val steps = migrationDependency.getMigrations()
        while (version < target) {
            val step = steps.first { it.fromVersion == version }
            databaseTransaction.withTransaction {
                step.migrate()
                storageDependency.setCurrentMigrationVersion(step.toVersion)
            }
            version = step.toVersion
        }
    }
}
