package com.garvolor.colorbynumber.domain.plugin

import com.garvolor.vbplugin.domain.core.apis.ICoreAppApiOutput
import toothpick.InjectConstructor

/**
 * Declares no members, so every ICoreAppApiOutput member it exposes must have a default body.
 */
@InjectConstructor
class ClientCoreAppApiOutput : ICoreAppApiOutput
