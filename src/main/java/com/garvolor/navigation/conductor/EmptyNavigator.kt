/*
 * Navigator that does nothing. It reports every command batch as applied, always returns an empty
 * back stack, and ignores back, exit and router calls.
 */
package com.garvolor.navigation.conductor

import com.bluelinelabs.conductor.Router
import navigator.Navigator
import navigator.ScreenAnimation
import javax.inject.Inject

class EmptyNavigator @Inject constructor() : Navigator {
    private val backStack: List<Any> = emptyList()

    /**
     * Returning true makes CommandBuffer discard the batch instead of requeuing it.
     */
    override fun applyCommands(commands: List<Any>): Boolean {
        return true
    }

    override fun getBackStack(): List<Any> {
        return backStack
    }

    override fun onBack() {
        // do nothing
    }

    override fun onExit(screenAnimation: ScreenAnimation?) {
        // do nothing
    }

    override fun setConductorRouter(router: Router?) {
        // do nothing
    }
}
