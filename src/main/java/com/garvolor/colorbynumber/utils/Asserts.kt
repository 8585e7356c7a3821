/*
 * Guards main-thread-only code: assertMainThread compares the main Looper with the calling thread
 * and throws when they differ.
 */
package com.garvolor.colorbynumber.utils

import android.os.Looper
import toothpick.InjectConstructor
import com.garvolor.colorbynumber.domain.utils.IAsserts

@InjectConstructor
class Asserts : IAsserts {
    override fun assertMainThread() {
        if (!Looper.getMainLooper().isCurrentThread) {
            throw IllegalArgumentException("non main thread")
        }
    }
}
