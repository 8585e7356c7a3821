/*
 * Exposes the injected FragmentRouter as an ISettingsFragmentRouter. get hands back that same
 * router object on every call without wrapping it.
 */
package com.garvolor.colorbynumber.ui.settings

import com.garvolor.colorbynumber.domain.interactor.settings.ISettingsFragmentRouter

import com.garvolor.colorbynumber.navigation.FragmentRouter

import javax.inject.Inject
import javax.inject.Provider

class SettingsFragmentRouterProvider @Inject constructor(
    val fragmentRouter: FragmentRouter
) : Provider<ISettingsFragmentRouter> {
    override fun get(): ISettingsFragmentRouter = fragmentRouter
}
