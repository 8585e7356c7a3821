/*
 * Supplies the dialog's IRouter through injection by returning the injected FragmentRouter itself,
 * so each get() hands back that same instance.
 */
package com.garvolor.colorbynumber.ui.dialogs.restart_image

import com.garvolor.colorbynumber.navigation.FragmentRouter
import javax.inject.Inject
import javax.inject.Provider
import restartimage.IRouter

class RestartImageDialogRouterProvider @Inject constructor(
    private val fragmentRouter: FragmentRouter
) : Provider<IRouter> {
    override fun get(): IRouter {
        return fragmentRouter
    }
}
