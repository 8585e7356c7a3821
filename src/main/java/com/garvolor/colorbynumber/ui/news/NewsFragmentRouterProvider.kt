package com.garvolor.colorbynumber.ui.news

import com.garvolor.colorbynumber.navigation.FragmentRouter

import javax.inject.Inject
import javax.inject.Provider

import newsdomain.ICoroutineScope

class NewsFragmentRouterProvider @Inject constructor(
    private val fragmentRouter: FragmentRouter
) : Provider<ICoroutineScope> {
    /**
     * Hands out the injected FragmentRouter itself as the ICoroutineScope binding.
     */
    override fun get(): ICoroutineScope {
        return fragmentRouter
    }
}
