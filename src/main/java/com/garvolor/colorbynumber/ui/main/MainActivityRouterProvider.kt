/*
 * Provider that hands out the injected FragmentRouter as the IMainActivityRouter, returning the
 * same router object on every get call.
 */
package com.garvolor.colorbynumber.ui.main

import com.garvolor.colorbynumber.navigation.FragmentRouter
import javax.inject.Inject
import javax.inject.Provider
import com.garvolor.colorbynumber.domain.interactor.main.IMainActivityRouter

class MainActivityRouterProvider @Inject constructor(
    private val fragmentRouter: FragmentRouter
) : Provider<IMainActivityRouter> {
    override fun get(): IMainActivityRouter = fragmentRouter
}
