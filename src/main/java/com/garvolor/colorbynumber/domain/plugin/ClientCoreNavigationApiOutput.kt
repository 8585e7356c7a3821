package com.garvolor.colorbynumber.domain.plugin

import clientcore.INavigationApi
import toothpick.InjectConstructor

/**
 * Has no body, so every INavigationApi member keeps its interface default.
 */
@InjectConstructor
class ClientCoreNavigationApiOutput : INavigationApi
