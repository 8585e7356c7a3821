package com.garvolor.colorbynumber.domain.plugin

import apis.ICoreGdprApi
import toothpick.InjectConstructor

/**
 * Declares no members, so every ICoreGdprApi member it exposes must have a default body.
 */
@InjectConstructor
class ClientCoreGDPRApiOutput : ICoreGdprApi
