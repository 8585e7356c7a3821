/*
 * Decodes review data from a JSON string on the computation dispatcher, returning null rather than
 * throwing when parsing fails.
 */
package com.garvolor.colorbynumber.data.repository.serializer

import com.garvolor.colorbynumber.domain.data.IReviewData
import com.garvolor.colorbynumber.domain.repository.ISerializerRepository
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.logger.Logger
import javax.inject.Inject
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.coroutines.withContext

class SerializerRepository @Inject constructor(
    private val json: Json,
    private val dispatchers: IDispatchers
) : ISerializerRepository {

    /**
     * Serializable concrete type that decoding targets; callers see it only through IReviewData.
     */
    @Serializable
    data class ReviewData(
        override val lastShowedTimeMs: Long
    ) : IReviewData

    override suspend fun deserialize(json: String): IReviewData? {
        return try {
            withContext(dispatchers.computation) {
                // Qualifying with this@SerializerRepository is needed because the parameter named
                // json shadows the Json property.
                this@SerializerRepository.json.decodeFromString<ReviewData>(json)
            }
        } catch (e: Exception) {
            Logger.nonFatal(e)
            null
        }
    }

}
