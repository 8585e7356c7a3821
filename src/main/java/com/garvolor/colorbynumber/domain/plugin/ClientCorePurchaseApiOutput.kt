package com.garvolor.colorbynumber.domain.plugin

import com.garvolor.vbplugin.domain.core.apis.ICorePurchaseApiOutput
import toothpick.InjectConstructor

/**
 * Has no body, so every ICorePurchaseApiOutput member keeps its interface default.
 */
@InjectConstructor
class ClientCorePurchaseApiOutput : ICorePurchaseApiOutput
