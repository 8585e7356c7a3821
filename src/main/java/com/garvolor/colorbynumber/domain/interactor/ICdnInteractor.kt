package com.garvolor.colorbynumber.domain.interactor

/**
 * Picks the CDN host the content is loaded from.
 */
interface ICdnInteractor {
    fun init()
}
