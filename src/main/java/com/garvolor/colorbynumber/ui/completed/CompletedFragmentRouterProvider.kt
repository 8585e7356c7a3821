package com.garvolor.colorbynumber.ui.completed

import com.garvolor.colorbynumber.navigation.FragmentRouter
import com.garvolor.colorbynumber.domain.interactor.completed.ICompletedFragmentRouter
import javax.inject.Inject
import javax.inject.Provider

/**
 * Hands out the injected FragmentRouter as ICompletedFragmentRouter, so no separate router exists.
 */
class CompletedFragmentRouterProvider @Inject constructor(
    val fragmentRouter: FragmentRouter,
) : Provider<ICompletedFragmentRouter> {
    override fun get(): ICompletedFragmentRouter = fragmentRouter
}
