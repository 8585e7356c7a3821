package com.garvolor.colorbynumber.data.repository.infosystem.data_source

import com.garvolor.colorbynumber.data.model.infosystem.response.InfoSystemResponseModel
/**
 * The info system from the content server.
 */
interface IInfoSystemRemoteDataSource {
    suspend fun getInfoSystem(): Result<InfoSystemResponseModel>
}
