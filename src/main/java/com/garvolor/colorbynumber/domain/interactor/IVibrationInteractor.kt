package com.garvolor.colorbynumber.domain.interactor

/**
 * Vibrates the device for game events when enabled.
 */
interface IVibrationInteractor {
    fun isVibrationSupported(): Boolean
    fun onOptionToggled()
    fun onColorCompleted()
    fun onLongTapShapeSelected()
}
