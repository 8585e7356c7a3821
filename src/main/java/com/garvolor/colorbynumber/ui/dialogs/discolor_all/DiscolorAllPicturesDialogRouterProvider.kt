/*
 * Supplies the injected FragmentRouter wherever a RouterService is requested, returning that same
 * router on every get call.
 */
package com.garvolor.colorbynumber.ui.dialogs.discolor_all

import com.garvolor.colorbynumber.navigation.FragmentRouter

import contracts.RouterService

import javax.inject.Inject
import javax.inject.Provider

class DiscolorAllPicturesDialogRouterProvider @Inject constructor(
    private val fragmentRouter: FragmentRouter,
) : Provider<RouterService> {
    override fun get(): RouterService = fragmentRouter
}
