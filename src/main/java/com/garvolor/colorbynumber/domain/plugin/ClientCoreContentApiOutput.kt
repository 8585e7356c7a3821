package com.garvolor.colorbynumber.domain.plugin

import apis.ICoreContentApi
import toothpick.InjectConstructor

/**
 * Declares no members, so every ICoreContentApi member it exposes must have a default body.
 */
@InjectConstructor
class ClientCoreContentApiOutput : ICoreContentApi
