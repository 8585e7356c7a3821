/*
 * Supplies INoMoreHintsDialogRouter by returning the injected FragmentRouter itself, so routing
 * calls go straight to it.
 */
package com.garvolor.colorbynumber.ui.dialogs.no_more_hints

import com.garvolor.colorbynumber.domain.interactor.dialogs.INoMoreHintsDialogRouter
import com.garvolor.colorbynumber.navigation.FragmentRouter
import javax.inject.Inject
import javax.inject.Provider

class NoMoreHintsDialogRouterProvider @Inject constructor(
    val fragmentRouter : FragmentRouter
) : Provider<INoMoreHintsDialogRouter> {
    override fun get(): INoMoreHintsDialogRouter = fragmentRouter
}
