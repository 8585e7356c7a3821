/*
 * Binds the first-launch feature in Toothpick. FirstLaunchApiProvider lazily builds an API object
 * from a database transaction, a storage dependency, a migration manager and a
 * FirstLaunchDependency, and serves FirstLaunchManager from it. FirstLaunchDependency and
 * FirstLaunchDomainApi are both served by the same IFirstLaunchDependencyInteractor, which must
 * therefore implement both interfaces.
 */
package com.garvolor.colorbynumber.di.toothpick.module

import com.garvolor.common.db.IDatabaseTransaction

import migration.IMigrationManager
import migration.IStorageDependency

import firstlaunch.FirstLaunchApi
import firstlaunch.FirstLaunchDependency
import firstlaunch.FirstLaunchDomainApi
import firstlaunch.FirstLaunchManager

import javax.inject.Inject
import javax.inject.Provider

import toothpick.config.Module

import com.garvolor.colorbynumber.domain.interactor.IFirstLaunchDependencyInteractor

class FirstLaunchApiModule : Module() {

    class FirstLaunchApiProvider
        @Inject
        constructor(
            val databaseTransaction: IDatabaseTransaction,
            val firstLaunchDependency: FirstLaunchDependency,
            val storageDependency: IStorageDependency,
            val migrationManager: IMigrationManager,
        ) : Provider<FirstLaunchManager> {

            // Built on the first get() rather than at injection, and at most once per provider
            // instance because Kotlin lazy synchronizes by default. Later calls reuse the same
            // FirstLaunchApi and its manager.
            val lazyFirstLaunchManager: Lazy<FirstLaunchApi> = lazy {
                firstlaunchimpl.FirstLaunchApiFactory.create(
                    databaseTransaction = databaseTransaction,
                    firstLaunchDependency = firstLaunchDependency,
                    storageDependency = storageDependency,
                    migrationManager = migrationManager,
                )
            }

            override fun get(): FirstLaunchManager {
                return lazyFirstLaunchManager.value.firstLaunchManager
            }
        }

    class FirstLaunchDependencyProvider
        @Inject
        constructor(
            val interactor: IFirstLaunchDependencyInteractor,
        ) : Provider<FirstLaunchDependency> {
            // No new object is created. The result is whatever instance the scope supplied for
            // IFirstLaunchDependencyInteractor.
            override fun get(): FirstLaunchDependency = interactor
        }

    class FirstLaunchDomainApiProvider
        @Inject
        constructor(
            val interactor: IFirstLaunchDependencyInteractor,
        ) : Provider<FirstLaunchDomainApi> {
            override fun get(): FirstLaunchDomainApi = interactor
        }

    init {
        // These two bindings lack singleton(), unlike FirstLaunchManager. Whether calls share one
        // interactor depends on how IFirstLaunchDependencyInteractor itself is bound.
        bind(FirstLaunchDependency::class.java).toProvider(FirstLaunchDependencyProvider::class.java)
        bind(FirstLaunchDomainApi::class.java).toProvider(FirstLaunchDomainApiProvider::class.java)
        bind(FirstLaunchManager::class.java).toProvider(FirstLaunchApiProvider::class.java).singleton()
    }
}
