/*
 * Adapts a state observer to session changes by passing each change's header data straight
 * through.
 */
package app.domain.repository

import app.startup.data.StateObserver

class HeadersInterceptorAdapter(private val headersInterceptor: StateObserver) :
    SessionChangeListener {
    override fun onSessionChanged(headerData: HeaderData) {
        headersInterceptor.onStateChanged(headerData)
    }
}
