package com.garvolor.colorbynumber.domain.plugin

import apis.ICoreAppEventsApi
import toothpick.InjectConstructor

/**
 * Declares no members, so every ICoreAppEventsApi member it exposes must have a default body.
 */
@InjectConstructor
class ClientCoreAppApiOutput : ICoreAppEventsApi
