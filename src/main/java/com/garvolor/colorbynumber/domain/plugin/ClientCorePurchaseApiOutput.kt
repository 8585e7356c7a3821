package com.garvolor.colorbynumber.domain.plugin

import clientcore.IPurchaseApi
import toothpick.InjectConstructor

/**
 * Has no body, so every IPurchaseApi member keeps its interface default.
 */
@InjectConstructor
class ClientCorePurchaseApiOutput : IPurchaseApi
