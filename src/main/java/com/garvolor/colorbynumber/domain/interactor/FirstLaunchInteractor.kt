/*
 * Initializes the first-launch manager until one attempt completes. launch holds a mutex, so
 * concurrent callers wait for the running attempt, then see the flag and return.
 */
package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.first_launch.api.FirstLaunchDomainApi
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import javax.inject.Inject

class FirstLaunchInteractor @Inject constructor(
  private val firstLaunchManager: FirstLaunchDomainApi.IFirstLaunchManager
) : IFirstLaunchInteractor {

  @Volatile
  private var initialized = false

  private val mutex = Mutex()

  override suspend fun launch() {
    mutex.withLock {
      if (initialized) return
      firstLaunchManager.init()
      firstLaunchManager.waitForComplete()
      // The flag is set only after both steps return; if either throws, withLock releases the
      // mutex and the next launch call retries.
      initialized = true
    }
  }

  override suspend fun isClientFirstLaunch(): Boolean {
    return firstLaunchManager.isClientFirstLaunch()
  }
}
