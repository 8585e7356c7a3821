package com.garvolor.colorbynumber.domain.plugin

import clientcore.ISettingsApi
import toothpick.InjectConstructor

/**
 * Has no body, so every ISettingsApi member keeps its interface default.
 */
@InjectConstructor
class ClientCoreSettingsApiOutput : ISettingsApi
