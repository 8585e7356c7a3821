package com.garvolor.colorbynumber.domain.plugin

import com.garvolor.vbplugin.domain.core.apis.ICoreSettingsApiOutput
import toothpick.InjectConstructor

/**
 * Has no body, so every ICoreSettingsApiOutput member keeps its interface default.
 */
@InjectConstructor
class ClientCoreSettingsApiOutput : ICoreSettingsApiOutput
