package com.garvolor.colorbynumber.domain.plugin

import com.garvolor.vbplugin.domain.core.apis.ICoreGDPRApiOutput
import toothpick.InjectConstructor

/**
 * Declares no members, so every ICoreGDPRApiOutput member it exposes must have a default body.
 */
@InjectConstructor
class ClientCoreGDPRApiOutput : ICoreGDPRApiOutput
