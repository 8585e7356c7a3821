package com.garvolor.colorbynumber.domain.plugin

import com.garvolor.vbplugin.domain.core.apis.ICoreExternalApiOutput
import toothpick.InjectConstructor

/**
 * Declares no members, so every ICoreExternalApiOutput member it exposes must have a default body.
 */
@InjectConstructor
class ClientCoreExternalApiOutput : ICoreExternalApiOutput
