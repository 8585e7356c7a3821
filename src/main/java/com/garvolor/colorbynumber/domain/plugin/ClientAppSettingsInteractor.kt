/*
 * Builds the app's static settings from constants and device data, and keeps the current app
 * language as dynamic settings that are reported to the core app API. init() must finish before
 * launch() and before any read of staticSettings or dynamicSettings, because both rest on lateinit
 * fields that throw until assigned. launch() starts two collectors on an IO scope tied to the
 * application scope. One copies each language value into the state flow and reports it. The other
 * forwards every later state change to dynamicSettingsChanged.
 */
package com.garvolor.colorbynumber.domain.plugin

import com.garvolor.vbplugin.domain.core.apis.ICoreAppApi
import com.garvolor.common.coroutines.IApplicationScope
import com.garvolor.common.coroutines.IDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import com.garvolor.colorbynumber.domain.plugin.IClientAppSettingsInteractor
import com.garvolor.colorbynumber.domain.repository.IConstantsRepository
import com.garvolor.colorbynumber.domain.repository.ILocalizationRepository
import com.garvolor.vbplugin.domain.settings.DynamicSettings
import com.garvolor.vbplugin.domain.settings.SettingsKind
import com.garvolor.vbplugin.domain.settings.StaticSettings
import com.garvolor.colorbynumber.domain.utils.IDeviceService
import javax.inject.Inject

class ClientAppSettingsInteractor @Inject constructor(
    private val constantsRepository: IConstantsRepository,
    private val deviceService: IDeviceService,
    private val coreAppApi: ICoreAppApi,
    private val dispatchers: IDispatchers,
    private val applicationScope: IApplicationScope,
    private val localizationRepository: ILocalizationRepository,
) : IClientAppSettingsInteractor {
    /**
     * Volatile so a value written by init() on one thread is seen by readers on other threads.
     */
    @Volatile
    override lateinit var staticSettings: StaticSettings

    /**
     * Assigned only in init(); dynamicSettings and launch() both throw
     * UninitializedPropertyAccessException if they run first.
     */
    private lateinit var dynamicSettingsFlow: MutableStateFlow<DynamicSettings>

    override val dynamicSettings: DynamicSettings
        get() = dynamicSettingsFlow.value

    /**
     * Built on first use in launch(); its coroutines run on the IO dispatcher under the
     * application scope's job, so they stop when that scope is cancelled.
     */
    private val coroutineScope by lazy { CoroutineScope(applicationScope.coroutineContext + dispatchers.io) }

    override suspend fun init() {
        staticSettings = StaticSettings(
            appBundleId = deviceService.releaseBundleId,
            notificationChannelId = constantsRepository.notificationChannelId,
            zendeskAppId = constantsRepository.zendeskAppId,
            zendeskClientId = constantsRepository.zendeskClientId,
            zendeskGroupId = constantsRepository.zendeskGroupId,
            webContentViewMode = SettingsKind.SECTION,
            zendeskUrl = constantsRepository.zendeskUrl,
            appName = constantsRepository.appName,
            serverUrl = constantsRepository.serverUrl,
            statsServerUrl = constantsRepository.statsServerUrl,
            logsEnabled = constantsRepository.showLogs,
            baseDomain = constantsRepository.baseDomain,
            isPhoneAsPortrait = constantsRepository.isPhoneAsPortrait
        )
        // first() suspends until the language flow emits once, so init() does not return before a
        // language is known.
        dynamicSettingsFlow = MutableStateFlow(
            DynamicSettings(
                appLanguage = localizationRepository.appLanguageFlow.first(),
            )
        )
    }

    override fun launch() {
        // Skip the initial value so that only later changes are forwarded
        dynamicSettingsFlow.drop(1)
            .onEach {
                // The emitted value is ignored; this reads the flow's current value, which may
                // already be newer than the one that triggered the call.
                coreAppApi.dynamicSettingsChanged(dynamicSettings = dynamicSettings)
            }
            .launchIn(coroutineScope)
        // The two collectors are separate coroutines, so this appLanguageChanged call and the
        // matching dynamicSettingsChanged call have no fixed order.
        localizationRepository.appLanguageFlow.onEach {
            dynamicSettingsFlow.value = DynamicSettings(appLanguage = it)
            coreAppApi.appLanguageChanged(it)
        }.launchIn(coroutineScope)
    }
}
