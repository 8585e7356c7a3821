package com.garvolor.colorbynumber.navigation

/**
 * The navigation a deep link needs (tabs reset, settings, how-to-play, game start popup): the
 * app navigator's own members, so it is AppNavigator under this name.
 */
typealias IDeepLinksRouter = AppNavigator
