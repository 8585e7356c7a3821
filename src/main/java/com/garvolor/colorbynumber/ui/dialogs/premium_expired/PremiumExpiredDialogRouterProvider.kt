package com.garvolor.colorbynumber.ui.dialogs.premium_expired

import com.garvolor.colorbynumber.navigation.FragmentRouter

import javax.inject.Inject
import javax.inject.Provider

import premiumexpired.ExpiredDialogRouter

class PremiumExpiredDialogRouterProvider @Inject constructor(val fragmentRouter: FragmentRouter): Provider<premiumexpired.ExpiredDialogRouter> {
    /**
     * Returns the injected router itself, so no new router is created on each call.
     */
    override fun get(): ExpiredDialogRouter = fragmentRouter
}
