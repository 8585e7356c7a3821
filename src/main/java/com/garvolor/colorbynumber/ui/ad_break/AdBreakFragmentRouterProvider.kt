package com.garvolor.colorbynumber.ui.ad_break

import com.garvolor.colorbynumber.domain.interactor.ad_break.IAdBreakFragmentRouter

import com.garvolor.colorbynumber.navigation.FragmentRouter

import javax.inject.Inject
import javax.inject.Provider

/**
 * Hands out the shared FragmentRouter as IAdBreakFragmentRouter; get() always returns that same
 * instance.
 */
class AdBreakFragmentRouterProvider @Inject constructor(
    private val fragmentRouter: FragmentRouter
) : Provider<IAdBreakFragmentRouter> {

    override fun get(): IAdBreakFragmentRouter {
        return fragmentRouter
    }
}
