/*
 * Answers requests for INewsFragmentRouter with the injected FragmentRouter, so one router object
 * serves both types.
 */
package com.garvolor.colorbynumber.ui.news

import com.garvolor.colorbynumber.navigation.FragmentRouter

import javax.inject.Inject
import javax.inject.Provider

import com.garvolor.colorbynumber.domain.interactor.news.INewsFragmentRouter

class NewsFragmentRouterProvider @Inject constructor(
    private val fragmentRouter: FragmentRouter
) : Provider<INewsFragmentRouter> {
    /**
     * Hands out the injected FragmentRouter itself as the INewsFragmentRouter binding.
     */
    override fun get(): INewsFragmentRouter {
        return fragmentRouter
    }
}
