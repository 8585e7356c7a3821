package com.garvolor.colorbynumber.domain.interactor.permissions

import com.garvolor.common.mvvm.api.PermissionDomainApi.RequestResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Asks for the storage permission and follows the answers of its dialogs; started with each
 * activity start.
 */
interface IPermissionsInteractor {

    /** The results of the write-storage permission requests. */
    val writePermissionStatusFlow: Flow<RequestResult>

    fun init(coroutineScope: CoroutineScope)

    suspend fun requestReadWritePermission()

    /** The activity start's first step, before the analytics and audio are started. */
    suspend fun lockScreenOrientation()
}
