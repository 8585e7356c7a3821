/*
 * Supplies the injected FragmentRouter as the popup router; this compiles only because
 * FragmentRouter implements IRateAppPopupFragmentRouter.
 */
package com.garvolor.colorbynumber.ui.rate_app_popup

import com.garvolor.colorbynumber.domain.interactor.rate_app_popup.IRateAppPopupFragmentRouter
import com.garvolor.colorbynumber.navigation.FragmentRouter
import javax.inject.Inject
import javax.inject.Provider

class RateAppPopupFragmentRouterProvider @Inject constructor(private val fragmentRouter: FragmentRouter) : Provider<IRateAppPopupFragmentRouter> {

   override fun get() = fragmentRouter

}
