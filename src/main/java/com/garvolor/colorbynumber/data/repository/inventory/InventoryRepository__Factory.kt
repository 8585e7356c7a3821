/*
 * Lets Toothpick construct InventoryRepository, pulling its IInventoryLocalDataSource from the
 * requesting scope and passing it to the constructor.
 */
package com.garvolor.colorbynumber.data.repository.inventory

import com.garvolor.colorbynumber.data.repository.inventory.data_source.IInventoryLocalDataSource
import toothpick.Factory
import toothpick.Scope

class InventoryRepository__Factory : Factory<InventoryRepository> {
  @Suppress("DEPRECATION", "UNCHECKED_CAST")
  override fun createInstance(scope: Scope): InventoryRepository {
    // The dependency is requested by interface type, so the scope needs a binding from
    // IInventoryLocalDataSource to an implementation.
    val param1 = getTargetScope(scope).getInstance(IInventoryLocalDataSource::class.java) as IInventoryLocalDataSource
    return InventoryRepository(
      inventoryLocalDataSource = param1
    )
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * With every flag false the repository is unscoped, so each injection gets a fresh instance.
   */
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
