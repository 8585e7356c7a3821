/*
 * Supplies the injected FragmentRouter wherever an AppNavigator is requested, returning the same
 * router object on every get call.
 */
package com.garvolor.colorbynumber.ui.tabs

import com.garvolor.colorbynumber.navigation.FragmentRouter
import com.garvolor.colorbynumber.navigation.AppNavigator
import javax.inject.Inject
import javax.inject.Provider

class TabsControllerRouterProvider @Inject constructor(private val fragmentRouter: FragmentRouter) :
    Provider<AppNavigator> {
    override fun get(): AppNavigator {
        return fragmentRouter
    }
}
