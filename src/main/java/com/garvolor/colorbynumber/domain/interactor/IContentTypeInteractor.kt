package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.model.ContentType
import com.garvolor.colorbynumber.domain.interactor.InitializationState

/**
 * Decides the content type of this install and tells when that is settled.
 */
interface IContentTypeInteractor {
    suspend fun getCurrentContentType(): ContentType?

    fun init()

    suspend fun waitIsInitializationDone(): InitializationState
}
