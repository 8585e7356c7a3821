package com.garvolor.colorbynumber.ui.completed

import com.garvolor.colorbynumber.navigation.FragmentRouter
import g40.CompletedFragmentRouter
import javax.inject.Inject
import javax.inject.Provider

/**
 * Hands out the injected FragmentRouter as CompletedFragmentRouter, so no separate router exists.
 */
class CompletedFragmentRouterProvider @Inject constructor(
    val fragmentRouter: FragmentRouter,
) : Provider<CompletedFragmentRouter> {
    override fun get(): CompletedFragmentRouter = fragmentRouter
}
