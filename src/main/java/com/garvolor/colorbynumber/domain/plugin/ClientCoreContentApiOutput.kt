package com.garvolor.colorbynumber.domain.plugin

import com.garvolor.vbplugin.domain.core.apis.ICoreContentApiOutput
import toothpick.InjectConstructor

/**
 * Declares no members, so every ICoreContentApiOutput member it exposes must have a default body.
 */
@InjectConstructor
class ClientCoreContentApiOutput : ICoreContentApiOutput
