/*
 * Exposes the injected FragmentRouter as the expired dialog's router, so every get returns that
 * same router object.
 */
package com.garvolor.colorbynumber.ui.dialogs.premium_expired

import com.garvolor.colorbynumber.navigation.FragmentRouter

import javax.inject.Inject
import javax.inject.Provider

import com.garvolor.colorbynumber.domain.interactor.dialogs.IPremiumExpiredDialogRouter

class PremiumExpiredDialogRouterProvider @Inject constructor(val fragmentRouter: FragmentRouter): Provider<IPremiumExpiredDialogRouter> {
    override fun get(): IPremiumExpiredDialogRouter = fragmentRouter
}
