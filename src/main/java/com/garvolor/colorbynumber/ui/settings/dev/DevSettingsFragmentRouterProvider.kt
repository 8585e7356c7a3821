/*
 * Hands out the injected FragmentRouter wherever a ComputationInitCoroutine is requested, so the
 * router must implement that type.
 */
package com.garvolor.colorbynumber.ui.settings.dev

import b50.ComputationInitCoroutine

import com.garvolor.colorbynumber.navigation.FragmentRouter

import javax.inject.Inject
import javax.inject.Provider

class DevSettingsFragmentRouterProvider @Inject constructor (val router: FragmentRouter):
    Provider<ComputationInitCoroutine> {

    /**
     * Every call returns the same injected router.
     */
    override fun get(): ComputationInitCoroutine {
        return router
    }
}
