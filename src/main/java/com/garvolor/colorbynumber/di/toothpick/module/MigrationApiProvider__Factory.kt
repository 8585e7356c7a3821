/*
 * Creates MigrationApiProvider for Toothpick by pulling its three constructor arguments from the
 * scope. Every annotation flag reports false, so caching comes only from the module's singleton()
 * binding.
 */
package com.garvolor.colorbynumber.di.toothpick.module

import com.garvolor.colorbynumber.di.toothpick.module.MigrationApiModule.MigrationApiProvider
import com.garvolor.common.db.IDatabaseTransaction
import migration.IMigrationDependency
import migration.IStorageDependency
import toothpick.Factory
import toothpick.Scope

class `MigrationApiModule$MigrationApiProvider__Factory` : Factory<MigrationApiProvider> {
    /**
     * Returning false here and in the flags below tells Toothpick that no scoping or releasable
     * annotation applies to this provider class.
     */
    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun createInstance(scope: Scope): MigrationApiProvider {
        // getTargetScope returns the given scope unchanged, so all three lookups run in the scope
        // that asked for the provider.
        val targetScope = getTargetScope(scope)
        return MigrationApiProvider(
            databaseTransaction = targetScope.getInstance(IDatabaseTransaction::class.java),
            migrationDependency = targetScope.getInstance(IMigrationDependency::class.java),
            storageDependency = targetScope.getInstance(IStorageDependency::class.java)
        )
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }
}
