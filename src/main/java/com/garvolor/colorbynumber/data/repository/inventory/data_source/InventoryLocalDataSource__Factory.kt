/*
 * Creates InventoryLocalDataSource for Toothpick. The DAO and ISafeDbCall are resolved from the
 * scope that requests the instance. Every annotation check returns false, so no scope, singleton
 * or releasable behaviour is declared for this class.
 */
package com.garvolor.colorbynumber.data.repository.inventory.data_source

import com.garvolor.colorbynumber.data.db.room.dao.InventoryDao
import com.garvolor.common.db.ISafeDbCall
import toothpick.Factory
import toothpick.Scope

@Suppress("RedundantVisibilityModifier", "RedundantNullableReturnType")
public class InventoryLocalDataSource__Factory : Factory<InventoryLocalDataSource> {
  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun createInstance(scope: Scope): InventoryLocalDataSource {
    // Dependencies are resolved in constructor order. The casts assume the scope binds exactly
    // these classes.
    val targetScope = getTargetScope(scope)
    val inventoryDao = targetScope.getInstance(InventoryDao::class.java) as InventoryDao
    val safeDbCall = targetScope.getInstance(ISafeDbCall::class.java) as ISafeDbCall
    return InventoryLocalDataSource(inventoryDao, safeDbCall)
  }

  /**
   * This returns the requesting scope itself, not a fixed annotated scope, so lookups happen
   * wherever injection is asked for.
   */
  public override fun getTargetScope(scope: Scope): Scope = scope
}
