/*
 * Hands out the injected FragmentRouter as the AlertDialogRouter, so any request for an
 * AlertDialogRouter gets that router.
 */
package com.garvolor.colorbynumber.ui.dialogs.alert

import com.garvolor.colorbynumber.navigation.FragmentRouter
import dialogs.AlertDialogRouter
import javax.inject.Inject
import javax.inject.Provider

class AlertDialogRouterProvider @Inject constructor(private val fragmentRouter: FragmentRouter):

	Provider<AlertDialogRouter> {

	override fun get(): AlertDialogRouter = fragmentRouter
}
