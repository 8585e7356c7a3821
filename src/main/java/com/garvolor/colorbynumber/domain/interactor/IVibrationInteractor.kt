package com.garvolor.colorbynumber.domain.interactor

/**
 * Vibrates the device for game events when enabled.
 */
interface IVibrationInteractor {

}
