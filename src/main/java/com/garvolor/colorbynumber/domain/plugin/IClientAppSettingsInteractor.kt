package com.garvolor.colorbynumber.domain.plugin

import com.garvolor.vbplugin.domain.settings.DynamicSettings
import com.garvolor.vbplugin.domain.settings.StaticSettings

/**
 * The app's settings as the plugin SDK sees them: fixed ones read once at start, changing ones
 * forwarded to the SDK after launch().
 */
interface IClientAppSettingsInteractor {
    val staticSettings: StaticSettings

    val dynamicSettings: DynamicSettings

    suspend fun init()

    fun launch()
}
