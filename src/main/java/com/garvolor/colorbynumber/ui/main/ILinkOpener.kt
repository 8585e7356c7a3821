package com.garvolor.colorbynumber.ui.main

import com.garvolor.colorbynumber.domain.base.IOpenLinkRouter
import com.garvolor.colorbynumber.navigation.screens.OpenLinkScreen

/**
 * The link router that [OpenLinkRouterProvider] hands out: opens a link on the provider's global
 * router.
 */
class ILinkOpener(private val provider: OpenLinkRouterProvider) : IOpenLinkRouter {
    override fun openLink(link: String) {
        provider.globalRouter.navigateTo(OpenLinkScreen(link))
    }
}
