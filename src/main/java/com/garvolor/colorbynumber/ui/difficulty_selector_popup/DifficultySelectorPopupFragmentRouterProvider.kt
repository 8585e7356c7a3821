/*
 * Supplies the popup's router by handing back the injected FragmentRouter as
 * IDifficultySelectorPopupFragmentRouter; get returns that same instance on every call.
 */
package com.garvolor.colorbynumber.ui.difficulty_selector_popup

import com.garvolor.colorbynumber.navigation.FragmentRouter

import com.garvolor.colorbynumber.domain.interactor.difficulty_selector_popup.IDifficultySelectorPopupFragmentRouter

import javax.inject.Inject
import javax.inject.Provider

class DifficultySelectorPopupFragmentRouterProvider @Inject constructor(
    private val fragmentRouter: FragmentRouter,
) : Provider<IDifficultySelectorPopupFragmentRouter> {
    override fun get(): IDifficultySelectorPopupFragmentRouter = fragmentRouter
}
