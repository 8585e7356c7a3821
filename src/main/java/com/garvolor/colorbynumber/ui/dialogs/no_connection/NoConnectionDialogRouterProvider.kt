/*
 * Answers requests for INoConnectionDialogRouter with the injected FragmentRouter, so dialog
 * routing goes through it.
 */
package com.garvolor.colorbynumber.ui.dialogs.no_connection

import com.garvolor.colorbynumber.navigation.FragmentRouter
import com.garvolor.colorbynumber.domain.interactor.dialogs.INoConnectionDialogRouter
import javax.inject.Inject
import javax.inject.Provider

class NoConnectionDialogRouterProvider @Inject constructor(
    private val fragmentRouter: FragmentRouter
) : Provider<INoConnectionDialogRouter> {

    /**
     * Returns the same router instance on every call.
     */
    override fun get(): INoConnectionDialogRouter = fragmentRouter
}
