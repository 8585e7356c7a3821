package com.garvolor.colorbynumber.navigation

/**
 * Key of a screen as it stands in a router's backstack: [value] is the screen key string that
 * the backstack entries are compared with.
 */
data class ScreenKey(val value: String)
