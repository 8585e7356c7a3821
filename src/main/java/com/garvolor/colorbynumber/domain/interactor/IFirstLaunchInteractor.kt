package com.garvolor.colorbynumber.domain.interactor

/**
 * Tells whether this is the first launch of the app.
 */
interface IFirstLaunchInteractor {

}
