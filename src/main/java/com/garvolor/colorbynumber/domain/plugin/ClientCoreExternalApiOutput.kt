package com.garvolor.colorbynumber.domain.plugin

import apis.ICoreExternalApi
import toothpick.InjectConstructor

/**
 * Declares no members, so every ICoreExternalApi member it exposes must have a default body.
 */
@InjectConstructor
class ClientCoreExternalApiOutput : ICoreExternalApi
