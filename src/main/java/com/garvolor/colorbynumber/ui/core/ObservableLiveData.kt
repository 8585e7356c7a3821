/*
 * Every helper goes through register, which records the LiveData and observer pair and attaches it
 * with observeForever. Observers therefore keep receiving values regardless of any lifecycle until
 * clear() detaches them. onCreate supplies the name used in failure logs and the callback that
 * clear runs last, so it belongs before the first clear.
 */
package com.garvolor.colorbynumber.ui.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.garvolor.logger.Logger

/**
 * Keeps the observers a screen registers on LiveData; clear() removes them all and tells the
 * screen its data is cleared. "Safe" variants log an observer's exception instead of throwing,
 * "Once" stops after the first value, "Distinct" skips a value equal to the last one delivered.
 */
class ObservableLiveData {

    private val registered: MutableList<Pair<LiveData<*>, Observer<*>>> = ArrayList()

    private var ownerName: String = ""

    private var onCleared: (() -> Unit)? = null

    fun onCreate(ownerName: String, onCleared: () -> Unit) {
        this.ownerName = ownerName
        this.onCleared = onCleared
    }

    fun clear() {
        for ((liveData, observer) in registered) {
            @Suppress("UNCHECKED_CAST")
            (liveData as LiveData<Any>).removeObserver(observer as Observer<Any>)
        }
        registered.clear()
        // Runs after every recorded observer is detached and the record emptied, so the screen's
        // callback sees none of them still attached.
        onCleared?.invoke()
    }

    fun <T : Any> LiveData<T>.observe(debugName: String, observer: (T) -> Unit) =
        register(this, Observer<T> { value -> observer(value) })

    fun <T : Any> LiveData<T>.observeOnce(debugName: String, observer: (T) -> Unit) {
        val liveData = this
        register(liveData, object : Observer<T> {
            override fun onChanged(value: T) {
                // Detaches itself before handing over the value, so only the first delivery
                // reaches observer.
                liveData.removeObserver(this)
                observer(value)
            }
        })
    }

    fun <T : Any> LiveData<T>.observeSafe(debugName: String, observer: (T) -> Unit) =
        register(this, Observer<T> { value -> safely(debugName) { observer(value) } })

    fun <T : Any> LiveData<T>.observeSync(debugName: String, observer: (T) -> Unit) =
        register(this, Observer<T> { value -> observer(value) })

    fun <T : Any> LiveData<T>.observeSyncAndSafe(debugName: String, observer: (T) -> Unit) =
        register(this, Observer<T> { value -> safely(debugName) { observer(value) } })

    fun <T : Any> LiveData<T>.observeSyncAndSafeDistinct(debugName: String, observer: (T) -> Unit) {
        // NOTHING is a private sentinel that no delivered value equals, so the first value always
        // gets through. After that, a value equal by equals to the last delivered one is dropped:
        // 3, 3, 4 delivers 3 and then 4.
        var last: Any? = NOTHING
        register(this, Observer<T> { value ->
            if (value != last) {
                last = value
                safely(debugName) { observer(value) }
            }
        })
    }

    private fun <T> register(liveData: LiveData<T>, observer: Observer<T>) {
        registered.add(liveData to observer)
        liveData.observeForever(observer)
    }

    /**
     * Only Exception is caught and logged with the owner name and debugName; Errors still
     * propagate to the LiveData dispatch.
     */
    private fun safely(debugName: String, block: () -> Unit) {
        try {
            block()
        } catch (e: Exception) {
            Logger.e { "$ownerName: observer $debugName failed: $e" }
        }
    }

    private object NOTHING
}
