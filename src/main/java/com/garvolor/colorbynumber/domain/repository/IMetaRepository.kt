package com.garvolor.colorbynumber.domain.repository

import com.garvolor.colorbynumber.domain.model.MetaModel

/**
 * The server's meta data (server time, resource hosts).
 */
interface IMetaRepository {
    suspend fun getMeta(): Result<MetaModel>
}
