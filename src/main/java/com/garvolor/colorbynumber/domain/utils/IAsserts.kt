package com.garvolor.colorbynumber.domain.utils

/**
 * Runtime checks on how the app is being run, such as which thread a call arrives on.
 */
interface IAsserts {
    /**
     * Throws when called off the main thread.
     */
    fun assertMainThread()
}
