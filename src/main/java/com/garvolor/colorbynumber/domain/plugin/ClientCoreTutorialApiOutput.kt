package com.garvolor.colorbynumber.domain.plugin

import com.garvolor.vbplugin.domain.core.apis.ICoreTutorialApiOutput
import toothpick.InjectConstructor

/**
 * Has no body, so every ICoreTutorialApiOutput member keeps its interface default.
 */
@InjectConstructor
class ClientCoreTutorialApiOutput : ICoreTutorialApiOutput
