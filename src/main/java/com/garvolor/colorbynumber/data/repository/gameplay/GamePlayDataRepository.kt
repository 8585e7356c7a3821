/*
 * Records gameplay statistics per image by funnelling each update through a coroutine Mutex and
 * then a transaction. Every counter method takes the lock, runs the matching extension from the
 * data-source package inside transactionExecutor.execute, and releases the lock once the
 * transaction returns. Other members of IGamePlayDataLocalDataSource are delegated unchanged to
 * the injected data source and take no lock.
 */
package com.garvolor.colorbynumber.data.repository.gameplay

import com.garvolor.colorbynumber.data.repository.gameplay.data_source.IGamePlayDataLocalDataSource
import com.garvolor.colorbynumber.data.repository.gameplay.data_source.incrementColorChangedCountInTransaction
import com.garvolor.colorbynumber.data.repository.gameplay.data_source.incrementLongTapCountInTransaction
import com.garvolor.colorbynumber.data.repository.gameplay.data_source.incrementMisTapCountInTransaction
import com.garvolor.colorbynumber.data.repository.gameplay.data_source.incrementZoomCountInTransaction
import com.garvolor.colorbynumber.data.repository.gameplay.data_source.onBucketUsedInTransaction
import com.garvolor.colorbynumber.data.repository.gameplay.data_source.onHintUsedInTransaction
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.stats.GamePlayData
import com.garvolor.colorbynumber.domain.repository.IGamePlayDataRepository
import com.garvolor.colorbynumber.domain.utils.ITransactionExecutor
import javax.inject.Inject
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Because of the `by` delegation, only the methods overridden below take the mutex; any other
 * data-source call, including save, goes straight through.
 */
class GamePlayDataRepository @Inject constructor(
  private val transactionExecutor: ITransactionExecutor,
  private val gamePlayDataLocalDataSource: IGamePlayDataLocalDataSource
) : IGamePlayDataRepository, IGamePlayDataLocalDataSource by gamePlayDataLocalDataSource {

  // Serializes the update operations on gameplay data
  private val mutex = Mutex()

  /**
   * Each counter update holds the lock for the whole transaction, so updates through this instance
   * run one at a time. The Mutex is not reentrant: calling another of these methods from inside a
   * locked block would suspend forever.
   */
  override suspend fun onBucketUsed(imageId: ImageId) {
    mutex.withLock {
      transactionExecutor.execute {
        this.onBucketUsedInTransaction(imageId)
      }
    }
  }

  override suspend fun onHintUsed(imageId: ImageId) {
    mutex.withLock {
      transactionExecutor.execute {
        this.onHintUsedInTransaction(imageId)
      }
    }
  }

  override suspend fun incrementLongTapCount(imageId: ImageId) {
    mutex.withLock {
      transactionExecutor.execute {
        this.incrementLongTapCountInTransaction(imageId)
      }
    }
  }

  override suspend fun incrementMisTapCount(imageId: ImageId) {
    mutex.withLock {
      transactionExecutor.execute {
        this.incrementMisTapCountInTransaction(imageId)
      }
    }
  }

  override suspend fun incrementColorChangedCount(imageId: ImageId) {
    mutex.withLock {
      transactionExecutor.execute {
        this.incrementColorChangedCountInTransaction(imageId)
      }
    }
  }

  override suspend fun incrementZoomCount(imageId: ImageId) {
    mutex.withLock {
      transactionExecutor.execute {
        this.incrementZoomCountInTransaction(imageId)
      }
    }
  }

  /**
   * Unlike the counter updates, this runs a single save with no transactionExecutor call.
   */
  override suspend fun setStartedFromNewValues(imageId: ImageId) {
    mutex.withLock {
      // Saves a fresh record for imageId, every counter at zero, under the same mutex as the
      // counter updates.
      save(GamePlayData(imageId))
    }
  }

}
