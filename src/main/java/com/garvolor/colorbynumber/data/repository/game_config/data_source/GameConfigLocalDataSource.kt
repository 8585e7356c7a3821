/*
 * Reads and writes the game configuration JSON as one fixed file through the file-system data
 * source, running each call on the IO dispatcher and holding a shared mutex so a load and a save
 * on this instance never overlap. Any error, whether a failed Result or a thrown exception from
 * the file source, comes back as a failed Result.
 */
package com.garvolor.colorbynumber.data.repository.game_config.data_source

import com.garvolor.colorbynumber.data.repository.fs.data_source.IFsDataSource
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.colorbynumber.data.repository.game_config.data_source.IGameConfigLocalDataSource
import javax.inject.Inject
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class GameConfigLocalDataSource @Inject constructor(
    private val dispatchers: IDispatchers,
    private val fsDataSource: IFsDataSource,
) : IGameConfigLocalDataSource {

    /**
     * There is one lock per instance, so the exclusion only covers calls made on the same object.
     */
    private val mutex = Mutex()

    override suspend fun loadGameConfig(): Result<String> = withContext(dispatchers.io) {
        mutex.withLock {
            return@withContext runCatching {
                fsDataSource.readFile(FILE_NAME).getOrThrow()
            }
        }
    }

    override suspend fun saveGameConfig(originJson: String): Result<Unit> = withContext(dispatchers.io) {
        mutex.withLock {
            return@withContext runCatching {
                fsDataSource.saveFile(FILE_NAME, originJson).getOrThrow()
            }
        }
    }

    companion object {
        const val FILE_NAME = "game_config.json"
    }
}
