package com.garvolor.colorbynumber.ui.core

import androidx.lifecycle.LiveData

/**
 * A screen that observes its view model's LiveData through named observe helpers, and hears when
 * its data is cleared.
 */
interface FragmentView {

    fun <T : Any> LiveData<T>.observe(debugName: String, observer: (T) -> Unit)

    fun <T : Any> LiveData<T>.observeOnce(debugName: String, observer: (T) -> Unit)

    fun <T : Any> LiveData<T>.observeSafe(debugName: String, observer: (T) -> Unit)

    fun <T : Any> LiveData<T>.observeSync(debugName: String, observer: (T) -> Unit)

    fun <T : Any> LiveData<T>.observeSyncAndSafe(debugName: String, observer: (T) -> Unit)

    fun <T : Any> LiveData<T>.observeSyncAndSafeDistinct(debugName: String, observer: (T) -> Unit)

    fun onDataCleared() {
    }
}
