package com.garvolor.colorbynumber.domain.plugin

import com.garvolor.vbplugin.domain.core.apis.ICoreNavigationApiOutput
import toothpick.InjectConstructor

/**
 * Has no body, so every ICoreNavigationApiOutput member keeps its interface default.
 */
@InjectConstructor
class ClientCoreNavigationApiOutput : ICoreNavigationApiOutput
