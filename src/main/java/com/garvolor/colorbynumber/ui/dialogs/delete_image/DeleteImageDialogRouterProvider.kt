/*
 * Exposes the injected FragmentRouter as the scope's ReadyState, returning the same router on
 * every get call.
 */
package com.garvolor.colorbynumber.ui.dialogs.delete_image

import com.garvolor.colorbynumber.navigation.FragmentRouter

import contracts.ReadyState

import javax.inject.Inject
import javax.inject.Provider

class DeleteImageDialogRouterProvider @Inject constructor(
    val fragmentRouter: FragmentRouter
) : Provider<ReadyState> {
    override fun get(): ReadyState = fragmentRouter
}
