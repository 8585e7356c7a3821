/*
 * Forwards navigation calls to an attached AppNavigator. When none is attached, it queues each
 * call as a lambda, and setAppRouter replays the queue once a navigator is set. clearAppRouter
 * detaches the navigator, so later calls queue again.
 */
package com.garvolor.colorbynumber.navigation

import com.garvolor.colorbynumber.navigation.AppNavigator
import com.garvolor.colorbynumber.navigation.IAppRouterProxy
import toothpick.InjectConstructor

@Suppress("unused")
@InjectConstructor
class AppRouterProxy : IAppRouterProxy {

    private var appRouter: AppNavigator? = null

    // Navigation requested while no router is attached, run when one is set
    private val pendingActions: ArrayList<suspend AppNavigator.() -> Unit> = arrayListOf()

    override suspend fun openRateUsStarsPopup() {
        appRouter?.openRateUsStarsPopup() ?: pendingActions.add { openRateUsStarsPopup() }
    }

    override suspend fun navigateToAndroidAppSettings() {
        appRouter?.navigateToAndroidAppSettings()
            ?: pendingActions.add { navigateToAndroidAppSettings() }
    }

    override fun clearAppRouter() {
        appRouter = null
    }

    override suspend fun setAppRouter(appRouter: AppNavigator) {
        this.appRouter = appRouter
        // The queue is copied and cleared before replay, so calls queued while a suspending action
        // runs go to the emptied list, not the one being iterated.
        val actions = pendingActions.toList()
        pendingActions.clear()
        // Each lambda's call resolves to the AppNavigator receiver, so replay runs on the new
        // navigator in queue order.
        actions.forEach { action -> action(appRouter) }
    }
}
