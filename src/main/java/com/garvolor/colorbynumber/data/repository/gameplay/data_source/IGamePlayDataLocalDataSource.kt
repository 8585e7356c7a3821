/*
 * Reads and writes each picture's play-data record by raw Long id. Only hasAnyLongTaps wraps its
 * answer in a Result; the rest return plain values.
 */
package com.garvolor.colorbynumber.data.repository.gameplay.data_source

import com.garvolor.colorbynumber.domain.model.stats.GamePlayData

/**
 * Per-image play data in the database.
 */
interface IGamePlayDataLocalDataSource {
    suspend fun hasAnyLongTaps(): Result<Boolean>
    suspend fun getBy(imageId: Long): GamePlayData
    suspend fun save(data: GamePlayData)
    suspend fun removeDataForImage(imageId: Long)
}
