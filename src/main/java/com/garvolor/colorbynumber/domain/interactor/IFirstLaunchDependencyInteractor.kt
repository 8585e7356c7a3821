package com.garvolor.colorbynumber.domain.interactor

/**
 * Hands the first-launch library what it needs from the app.
 */
interface IFirstLaunchDependencyInteractor {

}
