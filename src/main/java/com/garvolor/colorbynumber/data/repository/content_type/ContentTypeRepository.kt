/*
 * Holds the selected content type and the flag that resets the gallery cache on app start, both
 * kept in IAppSettingsLocalDataSource. The content type is read once through a lazy Deferred in
 * the application scope. initialize and getContentType both await it, so the first caller starts
 * the read and later callers reuse its value. setContentType writes the type and then raises the
 * reset flag inside one transaction. It does not touch the Deferred, so getContentType keeps
 * returning the value loaded first.
 */
package com.garvolor.colorbynumber.data.repository.content_type

import com.garvolor.colorbynumber.data.repository.settings.data_source.IAppSettingsLocalDataSource
import com.garvolor.colorbynumber.domain.model.ContentType
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import com.garvolor.colorbynumber.domain.repository.IContentTypeRepository
import com.garvolor.colorbynumber.domain.utils.ITransactionExecutor
import com.garvolor.common.coroutines.IApplicationScope
import com.garvolor.common.coroutines.IDispatchers
import javax.inject.Inject

class ContentTypeRepository @Inject constructor(
    applicationScope: IApplicationScope,
    dispatchers: IDispatchers,
    private val appSettingsLocalDataSource: IAppSettingsLocalDataSource,
    private val transactionExecutor: ITransactionExecutor,
) : IContentTypeRepository {

    // Loaded on first request and shared by all later callers.
    private val contentTypeDeferred: Deferred<ContentType> = applicationScope.async(
        context = dispatchers.unconfined,
        start = CoroutineStart.LAZY,
    ) {
        // With the unconfined context, this read starts on the thread of the first awaiting caller
        // and stays there until it first suspends.
        val contentType = appSettingsLocalDataSource.getContentType()

        // A failed read and a stored null both fall back to New (the default of DefaultAppSettings), so getContentType never
        // fails.
        val resultContentType: ContentType = if (contentType.isSuccess) {
            // getOrThrow cannot throw here because isSuccess was checked first.
            val dataValue = contentType.getOrThrow()
            dataValue ?: ContentType.New
        } else {
            ContentType.New
        }

        resultContentType
    }

    /**
     * Lowers the reset flag that setContentType raises.
     */
    override suspend fun clearResetGalleryCacheOnAppStart(): Result<Unit> {
        return appSettingsLocalDataSource.setResetGalleryCacheOnAppStart(
            value = false,
        )
    }

    override suspend fun getContentType(): ContentType {
        return contentTypeDeferred.await()
    }

    /**
     * Loads the stored content type now (the shared lazy load), so it is settled before the
     * gallery is filled.
     */
    override suspend fun initialize() {
        contentTypeDeferred.await()
    }

    override suspend fun isResetGalleryCacheOnAppStart(): Result<Boolean> {
        return appSettingsLocalDataSource.isResetGalleryCacheOnAppStart()
    }

    override suspend fun setContentType(contentType: ContentType): Result<Unit> {
        // If writing the type fails, its failure is returned and the flag is not written.
        // mapCatching then unwraps the inner Result: an inner failure makes getOrThrow throw,
        // which turns into a failed outer Result, so one Result reports a failure from either step
        // or from the transaction.
        return transactionExecutor.execute {
            appSettingsLocalDataSource.setContentType(contentType)
                .fold(
                    onSuccess = {
                        appSettingsLocalDataSource.setResetGalleryCacheOnAppStart(true)
                    },
                    onFailure = { Result.failure(it) },
                )
        }.mapCatching { it.getOrThrow() }
    }
}
