/*
 * Provider that hands out the injected FragmentRouter as the info-system popup router, returning
 * the same instance on every get.
 */
package com.garvolor.colorbynumber.ui.dialogs.info_system_popup

import com.garvolor.colorbynumber.navigation.FragmentRouter
import com.garvolor.colorbynumber.domain.interactor.dialogs.IInfoSystemPopupDialogRouter as InfoSystemPopupRouter
import javax.inject.Inject
import javax.inject.Provider

class InfoSystemPopupDialogRouterProvider @Inject constructor(val fragmentRouter: FragmentRouter) :
    Provider<InfoSystemPopupRouter> {
    override fun get(): InfoSystemPopupRouter = fragmentRouter
}
