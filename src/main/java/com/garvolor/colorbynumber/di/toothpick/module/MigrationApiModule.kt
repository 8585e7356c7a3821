/*
 * Binds the migration library into a Toothpick scope. Both migration dependency interfaces resolve
 * to MigrationInteractor. IMigrationManager comes from MigrationApiProvider, which passes a
 * database transaction and those two dependencies to createMigrationApi and hands out only the
 * resulting migrationManager.
 */
package com.garvolor.colorbynumber.di.toothpick.module

import com.garvolor.colorbynumber.domain.interactor.MigrationInteractor
import com.garvolor.common.db.IDatabaseTransaction
import javax.inject.Inject
import javax.inject.Provider
import migration.IMigrationDependency
import migration.IMigrationManager
import migration.IStorageDependency
import migration.createMigrationApi
import toothpick.config.Module

///////////////////////////////////////////
//    migration   Migration             //
/////////////////////////////////////////
class MigrationApiModule : Module() {
    /**
     * IMigrationDependency and IStorageDependency are both MigrationInteractor, the class
     * IMigrationInteractor is bound to (a class binding needs the class's own factory).
     */
    init {
        bind(IMigrationDependency::class.java)
                .to(MigrationInteractor::class.java)

        bind(IStorageDependency::class.java)
                .to(MigrationInteractor::class.java)

        // singleton() keeps one provider per scope, so the lazy API inside it is built at most
        // once.
        bind(IMigrationManager::class.java)
                .toProvider(MigrationApiProvider::class.java)
                .singleton()
    }

    class MigrationApiProvider @Inject constructor(
            val databaseTransaction:IDatabaseTransaction,
            val migrationDependency:IMigrationDependency,
            val storageDependency:IStorageDependency
    ):Provider<IMigrationManager> {
        /**
         * Built on the first get() and reused after that, under Kotlin's default synchronized
         * lazy.
         */
        val lazyMigrationApi = lazy {
            createMigrationApi(databaseTransaction,
                    migrationDependency,
                    storageDependency
            )
        }

        /**
         * Each call returns the manager of the same API object.
         */
        override fun get(): IMigrationManager {
            return lazyMigrationApi.value.migrationManager
        }
    }
}
