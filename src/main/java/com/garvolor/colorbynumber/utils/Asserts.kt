package com.garvolor.colorbynumber.utils

import android.os.Looper
import toothpick.InjectConstructor
import v50.IAsserts

@InjectConstructor
class Asserts : IAsserts {
    /**
     * Any thread other than the main looper's thread fails fast with an exception.
     */
    override fun assertMainThread() {
        if (!Looper.getMainLooper().isCurrentThread) {
            throw IllegalArgumentException("non main thread")
        }
    }
}
