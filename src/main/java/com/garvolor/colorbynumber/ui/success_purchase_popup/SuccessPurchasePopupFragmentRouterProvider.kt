/*
 * Supplies the popup's router binding by returning the injected FragmentRouter itself, so calls on
 * ISuccessPurchasePopupFragmentRouter land on that object.
 */
package com.garvolor.colorbynumber.ui.success_purchase_popup

import com.garvolor.colorbynumber.navigation.FragmentRouter
import com.garvolor.colorbynumber.domain.interactor.success_purchase_popup.ISuccessPurchasePopupFragmentRouter
import javax.inject.Inject
import javax.inject.Provider

class SuccessPurchasePopupFragmentRouterProvider @Inject constructor(
    private val fragmentRouter: FragmentRouter
) : Provider<ISuccessPurchasePopupFragmentRouter> {
    /**
     * Each get() returns the same instance the provider was built with.
     */
    override fun get(): ISuccessPurchasePopupFragmentRouter = fragmentRouter
}
