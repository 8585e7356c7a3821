package com.garvolor.colorbynumber.ui.ad_break

import com.garvolor.colorbynumber.domain.interactor.ad_break.IAdBreakFragmentRouter

import com.garvolor.colorbynumber.navigation.FragmentRouter

import javax.inject.Inject
import javax.inject.Provider

/**
 * Hands out the ad break's router over the shared FragmentRouter: its close is closeAdBreak (the
 * FragmentRouter's own close() is the shop's).
 */
class AdBreakFragmentRouterProvider @Inject constructor(
    private val fragmentRouter: FragmentRouter
) : Provider<IAdBreakFragmentRouter> {

    override fun get(): IAdBreakFragmentRouter {
        return object : IAdBreakFragmentRouter {
            override suspend fun close() = fragmentRouter.closeAdBreak()
        }
    }
}
