package com.garvolor.colorbynumber.domain.repository

import com.garvolor.colorbynumber.domain.data.IReviewData

/**
 * Reads review data from JSON.
 */
interface ISerializerRepository {
    suspend fun deserialize(json: String): IReviewData?
}
