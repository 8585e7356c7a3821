/*
 * Builds FirstLaunchApiModule.FirstLaunchApiProvider for Toothpick. It resolves the provider's
 * four constructor dependencies from one target scope and passes them in constructor order. The
 * target scope is the scope passed in, and every annotation query returns false. Creating the
 * provider does not yet build the first-launch API; that happens on the provider's first get().
 */
package com.garvolor.colorbynumber.di.toothpick.module

import com.garvolor.common.db.IDatabaseTransaction

import migration.IMigrationManager
import migration.IStorageDependency

import firstlaunch.FirstLaunchDependency

import toothpick.Factory
import toothpick.Scope

// Named after the binary name of the nested provider so Toothpick can locate it.
class `FirstLaunchApiModule$FirstLaunchApiProvider__Factory` : Factory<FirstLaunchApiModule.FirstLaunchApiProvider> {
  override fun getTargetScope(scope: Scope): Scope = scope
  override fun createInstance(scope: Scope): FirstLaunchApiModule.FirstLaunchApiProvider {
    // Resolved once, so all four lookups use the same scope.
    val targetScope = getTargetScope(scope)
    val databaseTransaction: IDatabaseTransaction = targetScope.getInstance(IDatabaseTransaction::class.java)
    // When FirstLaunchApiModule is installed in this scope, this resolves through
    // FirstLaunchDependencyProvider to the injected IFirstLaunchDependencyInteractor.
    val firstLaunchDependency: FirstLaunchDependency = targetScope.getInstance(FirstLaunchDependency::class.java)
    val storageDependency: IStorageDependency = targetScope.getInstance(IStorageDependency::class.java)
    val migrationManager: IMigrationManager = targetScope.getInstance(IMigrationManager::class.java)
    return FirstLaunchApiModule.FirstLaunchApiProvider(databaseTransaction, firstLaunchDependency, storageDependency, migrationManager)
  }
  override fun hasReleasableAnnotation(): Boolean = false
  override fun hasScopeAnnotation(): Boolean = false
  override fun hasProvidesSingletonAnnotation(): Boolean = false
  override fun hasProvidesReleasableAnnotation(): Boolean = false
  override fun hasSingletonAnnotation(): Boolean = false
}
