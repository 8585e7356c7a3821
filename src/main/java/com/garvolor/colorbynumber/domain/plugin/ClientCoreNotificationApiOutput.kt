package com.garvolor.colorbynumber.domain.plugin

import clientcore.INotificationApi
import toothpick.InjectConstructor

/**
 * Has no body, so every INotificationApi member keeps its interface default.
 */
@InjectConstructor
class ClientCoreNotificationApiOutput : INotificationApi
