package com.garvolor.colorbynumber.domain.plugin

import com.garvolor.vbplugin.domain.core.apis.ICoreNotificationApiOutput
import toothpick.InjectConstructor

/**
 * Has no body, so every ICoreNotificationApiOutput member keeps its interface default.
 */
@InjectConstructor
class ClientCoreNotificationApiOutput : ICoreNotificationApiOutput
