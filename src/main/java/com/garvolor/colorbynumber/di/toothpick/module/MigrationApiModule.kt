package com.garvolor.colorbynumber.di.toothpick.module

import com.garvolor.colorbynumber.domain.interactor.IMigrationInteractor
import com.garvolor.common.db.IDatabaseTransaction
import javax.inject.Inject
import javax.inject.Provider
import migration.IMigrationDependency
import migration.IMigrationManager
import migration.IStorageDependency
import toothpick.config.Module

///////////////////////////////////////////
//    migration   Migration             //
/////////////////////////////////////////
class MigrationApiModule : Module() {
    /**
     * IMigrationDependency and IStorageDependency both point at IMigrationInteractor, so both
     * resolve to whatever that type is bound to in the scope.
     */
    init {
        bind(IMigrationDependency::class.java)
                .to(IMigrationInteractor::class.java)

        bind(IStorageDependency::class.java)
                .to(IMigrationInteractor::class.java)

        // singleton() keeps one provider per scope, and its lazy field then builds the migration
        // API once.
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
         * Built on the first get() only; Kotlin's default lazy is synchronized, so concurrent
         * first calls still build once.
         */
        val lazyMigrationApi = lazy {
            createMigrationApi(databaseTransaction,
                    migrationDependency,
                    storageDependency
            )
        }

        override fun get(): IMigrationManager {
            return lazyMigrationApi.value.migrationManager
        }
    }
}
