/*
 * Turns the data source's meta response into the domain MetaModel. Only the fields the domain
 * needs are copied.
 */
package com.garvolor.colorbynumber.data.repository.meta

import com.garvolor.colorbynumber.data.repository.meta.data_source.IMetaDataSource
import com.garvolor.colorbynumber.domain.model.MetaModel
import javax.inject.Inject
import com.garvolor.colorbynumber.domain.repository.IMetaRepository

class MetaRepository @Inject constructor(
    private val metaDataSource: IMetaDataSource
) : IMetaRepository {

    /**
     * A failure from the data source is passed on unchanged. On success, serverTime is unwrapped
     * to its raw value and resourceHosts is passed through from the response's data section.
     */
    override suspend fun getMeta(): Result<MetaModel> =
        metaDataSource.getMeta().fold(
            onSuccess = { model ->
                Result.success(
                    MetaModel(
                        serverTime = model.data.serverTime.value,
                        resourceHosts = model.data.resourceHosts
                    )
                )
            },
            onFailure = { Result.failure(it) }
        )

}
