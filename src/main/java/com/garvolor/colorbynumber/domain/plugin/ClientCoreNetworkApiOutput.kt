package com.garvolor.colorbynumber.domain.plugin

import clientcore.INetworkApi
import toothpick.InjectConstructor

/**
 * Has no body, so every INetworkApi member keeps its interface default.
 */
@InjectConstructor
class ClientCoreNetworkApiOutput : INetworkApi
