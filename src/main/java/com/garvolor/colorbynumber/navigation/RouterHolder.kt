package com.garvolor.colorbynumber.navigation

import com.garvolor.colorbynumber.ui.base.ExtendedRouter

/**
 * Holds one of the app's routers for AppRouter, which reads its backstack and navigates on it.
 */
class RouterHolder(
    val router: ExtendedRouter
)
