/*
 * Supplies IOpenLinkRouter by wrapping this provider, and the globalRouter it holds, in an
 * ILinkOpener.
 */
package com.garvolor.colorbynumber.ui.main

import com.garvolor.colorbynumber.di.GlobalNavigation
import javax.inject.Inject
import javax.inject.Provider
import com.garvolor.colorbynumber.domain.base.IOpenLinkRouter
import com.garvolor.colorbynumber.ui.main.ILinkOpener
import com.garvolor.colorbynumber.ui.base.ExtendedRouter

class OpenLinkRouterProvider @Inject constructor(
    @GlobalNavigation val globalRouter: ExtendedRouter
) : Provider<IOpenLinkRouter> {

    override fun get(): IOpenLinkRouter {
        // Every call builds a new ILinkOpener.
        return ILinkOpener(this)
    }
}
