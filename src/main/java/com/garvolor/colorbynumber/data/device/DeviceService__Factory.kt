/*
 * Toothpick factory that builds a DeviceService by resolving each of its five dependencies from
 * the requesting scope and passing them to the constructor in parameter order. Every annotation
 * flag returns false, so the factory itself asks for no scope binding, singleton reuse or
 * releasing.
 */
package com.garvolor.colorbynumber.data.device

import android.app.Application
import com.garvolor.common.coroutines.IApplicationScope
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.common.platform.IAppInfoTracker
import com.garvolor.common.platform.IDeviceInfoTracker
import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName")
class DeviceService__Factory : Factory<com.garvolor.colorbynumber.data.device.DeviceService> {
  override fun createInstance(scope: Scope): com.garvolor.colorbynumber.data.device.DeviceService {
    // Resolved once and reused for all five lookups.
    val targetScope = getTargetScope(scope)
    // Each lookup is cast to the requested type; a binding that yields another type fails here
    // with ClassCastException.
    val applicationScope = targetScope.getInstance(IApplicationScope::class.java) as IApplicationScope
    val application = targetScope.getInstance(Application::class.java) as Application
    val deviceInfoTracker = targetScope.getInstance(IDeviceInfoTracker::class.java) as IDeviceInfoTracker
    val appInfoTracker = targetScope.getInstance(IAppInfoTracker::class.java) as IAppInfoTracker
    val dispatchers = targetScope.getInstance(IDispatchers::class.java) as IDispatchers
    return com.garvolor.colorbynumber.data.device.DeviceService(applicationScope, application, deviceInfoTracker, appInfoTracker, dispatchers)
  }
  /**
   * Returns the incoming scope unchanged, so dependencies come from whichever scope requested the
   * instance.
   */
  override fun getTargetScope(scope: Scope): Scope = scope
  override fun hasScopeAnnotation(): Boolean = false
  override fun hasSingletonAnnotation(): Boolean = false
  override fun hasProvidesSingletonAnnotation(): Boolean = false
  override fun hasProvidesReleasableAnnotation(): Boolean = false
  override fun hasReleasableAnnotation(): Boolean = false
}
