package com.garvolor.colorbynumber.ui.game_scope_libgdx

import com.garvolor.colorbynumber.navigation.FragmentRouter
import javax.inject.Inject
import javax.inject.Provider
import q40.IFragmentRouter

class SeldaZoLibgdxFragmentRouterProvider @Inject constructor(private val fragmentRouter: FragmentRouter) : Provider<IFragmentRouter> {

    /**
     * Every call returns the same injected FragmentRouter and never creates a router.
     */
    override fun get(): IFragmentRouter {
        return fragmentRouter
    }
}
