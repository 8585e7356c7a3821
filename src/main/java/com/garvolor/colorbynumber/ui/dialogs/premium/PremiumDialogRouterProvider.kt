/*
 * Supplies the injected FragmentRouter as the premium dialog's router, so the dialog's navigation
 * requests go through that router.
 */
package com.garvolor.colorbynumber.ui.dialogs.premium

import com.garvolor.colorbynumber.navigation.FragmentRouter
import javax.inject.Inject
import javax.inject.Provider
import com.garvolor.colorbynumber.domain.interactor.dialogs.IPremiumDialogRouter

class PremiumDialogRouterProvider @Inject constructor(
  private val fragmentRouter: FragmentRouter,
) : Provider<IPremiumDialogRouter> {
  override fun get(): IPremiumDialogRouter = fragmentRouter
}
