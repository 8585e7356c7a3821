package com.garvolor.colorbynumber.domain.interactor.permissions

import kotlinx.coroutines.CoroutineScope

/**
 * Asks for the storage permission and follows the answers of its dialogs; started with each
 * activity start.
 */
interface IPermissionsInteractor {

    fun init(coroutineScope: CoroutineScope)

    suspend fun requestReadWritePermission()

    /** The activity start's first step, before the analytics and audio are started. */
    suspend fun lockScreenOrientation()
}
