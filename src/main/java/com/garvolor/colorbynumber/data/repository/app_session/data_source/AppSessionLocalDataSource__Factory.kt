/*
 * Toothpick factory for AppSessionLocalDataSource. It fetches the preferences service and the
 * date-time provider from the given scope and passes them to the constructor in that order. No
 * annotation flag is set, and the target scope is the incoming one, so each call builds a new
 * instance.
 */
package com.garvolor.colorbynumber.data.repository.app_session.data_source

import com.garvolor.colorbynumber.domain.data.ISharedPrefsAppService
import com.garvolor.common.time.IDateTimeProvider
import toothpick.Factory
import toothpick.Scope

@Suppress("warnings")
class AppSessionLocalDataSource__Factory : Factory<AppSessionLocalDataSource> {
  public override fun createInstance(scope: Scope): AppSessionLocalDataSource {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(ISharedPrefsAppService::class.java) as ISharedPrefsAppService
    val param2 = targetScope.getInstance(IDateTimeProvider::class.java) as IDateTimeProvider
    return AppSessionLocalDataSource(param1, param2)
  }

  public override fun getTargetScope(scope: Scope): Scope = scope

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  public override fun hasReleasableAnnotation(): Boolean = false
}
