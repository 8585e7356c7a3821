package com.garvolor.colorbynumber.navigation

/**
 * Navigation that may be asked for before a router exists: AppRouterProxy queues these calls
 * until [setAppRouter] hands it one.
 */
interface IAppRouterProxy {
    suspend fun openRateUsStarsPopup()
    suspend fun navigateToAndroidAppSettings()
    fun clearAppRouter()
    suspend fun setAppRouter(appRouter: AppNavigator)
}
