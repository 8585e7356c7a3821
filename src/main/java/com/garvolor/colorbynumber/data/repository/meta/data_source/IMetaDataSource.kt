package com.garvolor.colorbynumber.data.repository.meta.data_source

import com.garvolor.colorbynumber.data.model.meta.response.MetaResponseModel
/**
 * The server's meta data from the content server.
 */
interface IMetaDataSource {
    suspend fun getMeta(): Result<MetaResponseModel>
}
