package com.garvolor.colorbynumber.domain.interactor

/**
 * Told by the navigators when a navigation command starts and finishes, so the UI can be blocked
 * in between.
 */
interface IScreenNavigationHandler {
    fun onNavigationCommandProcessing(message: String)

    fun onNavigationCommandFinished()
}
