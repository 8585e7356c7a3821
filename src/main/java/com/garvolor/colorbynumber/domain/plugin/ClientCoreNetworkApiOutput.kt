package com.garvolor.colorbynumber.domain.plugin

import com.garvolor.vbplugin.domain.core.apis.ICoreNetworkApiOutput
import toothpick.InjectConstructor

/**
 * Has no body, so every ICoreNetworkApiOutput member keeps its interface default.
 */
@InjectConstructor
class ClientCoreNetworkApiOutput : ICoreNetworkApiOutput
