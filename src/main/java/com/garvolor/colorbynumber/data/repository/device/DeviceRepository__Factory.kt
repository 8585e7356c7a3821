package com.garvolor.colorbynumber.data.repository.device

import com.garvolor.colorbynumber.data.repository.settings.data_source.ISettingsLocalDataSource
import com.garvolor.colorbynumber.domain.data.ISharedPrefsAppService
import com.garvolor.common.time.IDateTimeProvider
import toothpick.Factory
import toothpick.Scope
import com.garvolor.common.platform.IDeviceService

class DeviceRepository__Factory : Factory<DeviceRepository> {

    override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * Every annotation check is false, so Toothpick keeps no shared instance and creates a new
     * repository each time one is requested.
     */
    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun createInstance(scope: Scope): DeviceRepository {
        val targetScope = getTargetScope(scope)
        // Resolved from the passed scope, which getTargetScope returns unchanged; the order must
        // match the constructor's four parameters.
        val param1 = targetScope.getInstance(ISharedPrefsAppService::class.java) as ISharedPrefsAppService
        val param2 = targetScope.getInstance(IDeviceService::class.java) as IDeviceService
        val param3 = targetScope.getInstance(ISettingsLocalDataSource::class.java) as ISettingsLocalDataSource
        val param4 = targetScope.getInstance(IDateTimeProvider::class.java) as IDateTimeProvider
        return DeviceRepository(param1, param2, param3, param4)
    }
}
