package com.garvolor.colorbynumber.data.repository.gameplay

import com.garvolor.colorbynumber.data.repository.gameplay.data_source.IGamePlayDataLocalDataSource
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.stats.GamePlayData
import com.garvolor.colorbynumber.domain.repository.IGamePlayDataRepository
import com.garvolor.colorbynumber.domain.utils.ITransactionExecutor
import javax.inject.Inject
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Only the update methods below are overridden; every other member of IGamePlayDataLocalDataSource
 * forwards straight to gamePlayDataLocalDataSource without taking the mutex.
 */
class GamePlayDataRepository @Inject constructor(
  private val transactionExecutor: ITransactionExecutor,
  private val gamePlayDataLocalDataSource: IGamePlayDataLocalDataSource
) : IGamePlayDataRepository, IGamePlayDataLocalDataSource by gamePlayDataLocalDataSource {

  // Serializes the update operations on gameplay data
  private val mutex = Mutex()

  override suspend fun onBucketUsed(imageId: ImageId) {
    // The lock is taken before the transaction opens, so concurrent updates wait here. Two
    // increments on the same image therefore never read the same stored count.
    mutex.withLock {
      transactionExecutor.execute {
        update(imageId) { it.copy(bucketsUsedCount = it.bucketsUsedCount + 1) }
      }
    }
  }

  override suspend fun onHintUsed(imageId: ImageId) {
    mutex.withLock {
      transactionExecutor.execute {
        update(imageId) { it.copy(hintsUsedCount = it.hintsUsedCount + 1) }
      }
    }
  }

  override suspend fun incrementLongTapCount(imageId: ImageId) {
    mutex.withLock {
      transactionExecutor.execute {
        update(imageId) { it.copy(longTapCount = it.longTapCount.increment()) }
      }
    }
  }

  override suspend fun incrementMisTapCount(imageId: ImageId) {
    mutex.withLock {
      transactionExecutor.execute {
        update(imageId) { it.copy(misTapCount = it.misTapCount.increment()) }
      }
    }
  }

  override suspend fun incrementColorChangedCount(imageId: ImageId) {
    mutex.withLock {
      transactionExecutor.execute {
        update(imageId) { it.copy(colorChangedCount = it.colorChangedCount + 1) }
      }
    }
  }

  override suspend fun incrementZoomCount(imageId: ImageId) {
    mutex.withLock {
      transactionExecutor.execute {
        update(imageId) { it.copy(zoomCount = it.zoomCount.increment()) }
      }
    }
  }

  override suspend fun setStartedFromNewValues(imageId: ImageId) {
    mutex.withLock {
      // Reads and saves the record for imageId under the same mutex as the counter updates, so no
      // update can land between the read and the save.
      getBy(imageId.value).also {
        save(it)
      }
    }
  }

  /** Reads the image's record (an empty one when none is stored) and saves it changed by [change]. */
  private suspend fun update(imageId: ImageId, change: (GamePlayData) -> GamePlayData) {
    save(change(getBy(imageId.value)))
  }
}
