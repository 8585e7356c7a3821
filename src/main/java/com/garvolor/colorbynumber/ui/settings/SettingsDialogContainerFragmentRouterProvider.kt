/*
 * Exposes the injected FragmentRouter as an ISettingsDialogContainerFragmentRouter. get returns
 * the same router object each time, with no wrapping or conversion.
 */
package com.garvolor.colorbynumber.ui.settings

import contracts.ISettingsDialogContainerFragmentRouter

import com.garvolor.colorbynumber.navigation.FragmentRouter

import javax.inject.Inject
import javax.inject.Provider

class SettingsDialogContainerFragmentRouterProvider @Inject constructor(
    val fragmentRouter: FragmentRouter
) : Provider<ISettingsDialogContainerFragmentRouter> {
    override fun get(): ISettingsDialogContainerFragmentRouter = fragmentRouter
}
