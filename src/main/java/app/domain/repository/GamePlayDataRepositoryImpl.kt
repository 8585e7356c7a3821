/*
 * Tracks per-id game play counters on top of a CategoryStore, which it also exposes by delegation.
 * Each update reads the record with getUsageTime, copies it with changed counters, and saves it
 * while holding one shared mutex.
 */
package app.domain.repository

import app.category.store.CategoryStore
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class GamePlayDataRepositoryImpl(
    private val gamePlayDataLocalDataSource: CategoryStore
) : GamePlayDataRepository, CategoryStore by gamePlayDataLocalDataSource {

    // Serializes the read-modify-write updates of the stored game play data.
    private val mutex = Mutex()

    /**
     * Zeroes the hint, bucket and color change counters but keeps the record's other fields;
     * saveCategory here is the delegated store call.
     */
    override suspend fun setStartedFromNewValues(id: Long) {
        mutex.withLock {
            val current = getUsageTime(id)
            saveCategory(current.copy(hintsUsedCount = 0, bucketsUsedCount = 0, colorChangedCount = 0))
        }
    }

    suspend fun incrementColorChangedCount(id: Long) {
        mutex.withLock {
            val current = getUsageTime(id)
            // If colorChangedCount is 3, the saved copy holds 4; the read and save share the lock
            // so concurrent increments are not lost.
            val updated = current.copy(colorChangedCount = current.colorChangedCount + 1)
            gamePlayDataLocalDataSource.saveCategory(updated)
        }
    }

    suspend fun onBucketUsed(id: Long) {
        mutex.withLock {
            val current = getUsageTime(id)
            val updated = current.copy(bucketsUsedCount = current.bucketsUsedCount + 1)
            gamePlayDataLocalDataSource.saveCategory(updated)
        }
    }

    suspend fun onHintUsed(id: Long) {
        mutex.withLock {
            val current = getUsageTime(id)
            val updated = current.copy(hintsUsedCount = current.hintsUsedCount + 1)
            gamePlayDataLocalDataSource.saveCategory(updated)
        }
    }

}
