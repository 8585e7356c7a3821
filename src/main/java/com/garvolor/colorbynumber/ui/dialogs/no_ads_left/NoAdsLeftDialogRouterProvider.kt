/*
 * Hands out the app's FragmentRouter as the INoAdsLeftDialogRouter, so the dialog's view model
 * closes the dialog through that router.
 */
package com.garvolor.colorbynumber.ui.dialogs.no_ads_left

import com.garvolor.colorbynumber.navigation.FragmentRouter
import com.garvolor.colorbynumber.domain.interactor.dialogs.INoAdsLeftDialogRouter
import javax.inject.Inject
import javax.inject.Provider

class NoAdsLeftDialogRouterProvider @Inject constructor(
    private val router: FragmentRouter
) : Provider<INoAdsLeftDialogRouter> {

    override fun get(): INoAdsLeftDialogRouter = router
}
