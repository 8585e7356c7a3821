/*
 * Provider that hands out the injected FragmentRouter as the ContinueColoringDialogRouter, so
 * those lookups get whichever router the scope supplied.
 */
package com.garvolor.colorbynumber.ui.dialogs.continue_coloring

import com.garvolor.colorbynumber.navigation.FragmentRouter

import com.garvolor.colorbynumber.domain.interactor.dialogs.ContinueColoringDialogRouter

import javax.inject.Inject
import javax.inject.Provider

internal class ContinueColoringDialogRouterProvider @Inject constructor(
    private val fragmentRouter: FragmentRouter
) : Provider<ContinueColoringDialogRouter> {
    override fun get(): ContinueColoringDialogRouter = fragmentRouter
}
