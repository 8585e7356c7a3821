package com.garvolor.colorbynumber.domain.plugin

import clientcore.ITutorialApi
import toothpick.InjectConstructor

/**
 * Has no body, so every ITutorialApi member keeps its interface default.
 */
@InjectConstructor
class ClientCoreTutorialApiOutput : ITutorialApi
