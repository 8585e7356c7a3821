package com.garvolor.colorbynumber.domain.base

/**
 * Opens an info block's link.
 */
interface IOpenLinkRouter {
    fun openLink(link: String)
}
