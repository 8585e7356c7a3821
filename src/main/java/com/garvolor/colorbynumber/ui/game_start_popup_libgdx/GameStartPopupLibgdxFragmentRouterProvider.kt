/*
 * Hands the injected FragmentRouter out as an IFragmentRouter through a javax.inject Provider, so
 * requests for the interface receive this same router.
 */
package com.garvolor.colorbynumber.ui.game_start_popup_libgdx

import com.garvolor.colorbynumber.navigation.FragmentRouter

import javax.inject.Inject
import javax.inject.Provider

import domain.IFragmentRouter

class GameStartPopupLibgdxFragmentRouterProvider @Inject constructor(private val fragmentRouter: FragmentRouter) : Provider<IFragmentRouter> {
    override fun get(): IFragmentRouter {
        return fragmentRouter
    }
}
