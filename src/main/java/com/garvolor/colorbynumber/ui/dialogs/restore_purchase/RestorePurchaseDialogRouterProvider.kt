/*
 * Exposes the injected FragmentRouter as the IDialogRouter and returns that same instance on every
 * get call.
 */
package com.garvolor.colorbynumber.ui.dialogs.restore_purchase

import com.garvolor.colorbynumber.navigation.FragmentRouter
import javax.inject.Inject
import javax.inject.Provider
import restorepurchase.IDialogRouter

class RestorePurchaseDialogRouterProvider @Inject constructor(
        private val fragmentRouter: FragmentRouter
): Provider<IDialogRouter> {
    override fun get() = fragmentRouter
}
