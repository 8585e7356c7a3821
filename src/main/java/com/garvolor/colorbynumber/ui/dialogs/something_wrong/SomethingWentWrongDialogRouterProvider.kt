/*
 * Hands out the injected FragmentRouter as the dialog router, returning that same instance on
 * every get.
 */
package com.garvolor.colorbynumber.ui.dialogs.something_wrong

import com.garvolor.colorbynumber.navigation.FragmentRouter
import com.garvolor.colorbynumber.domain.interactor.dialogs.ISomethingWentWrongDialogRouter
import javax.inject.Inject
import javax.inject.Provider

class SomethingWentWrongDialogRouterProvider @Inject constructor(
    private val fragmentRouter: FragmentRouter,
) : Provider<ISomethingWentWrongDialogRouter> {
    override fun get(): ISomethingWentWrongDialogRouter = fragmentRouter
}
