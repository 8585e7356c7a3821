package com.garvolor.colorbynumber.domain.interactor

import kotlinx.coroutines.CoroutineScope

/**
 * Reads the settings the app needs.
 */
interface ISettingsInteractor {
    fun init(coroutineScope: CoroutineScope)
}
