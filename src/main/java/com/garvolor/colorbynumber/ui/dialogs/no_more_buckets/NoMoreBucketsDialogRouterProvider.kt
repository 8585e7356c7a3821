/*
 * Supplies the dialog's router by returning the injected FragmentRouter, which therefore serves as
 * the INoMoreBucketsDialogRouter. No new object is created per get call.
 */
package com.garvolor.colorbynumber.ui.dialogs.no_more_buckets

import com.garvolor.colorbynumber.navigation.FragmentRouter
import com.garvolor.colorbynumber.domain.interactor.dialogs.INoMoreBucketsDialogRouter
import javax.inject.Inject
import javax.inject.Provider

class NoMoreBucketsDialogRouterProvider @Inject constructor(
    private val fragmentRouter: FragmentRouter,
) : Provider<INoMoreBucketsDialogRouter> {
    override fun get(): INoMoreBucketsDialogRouter {
        return fragmentRouter
    }
}
