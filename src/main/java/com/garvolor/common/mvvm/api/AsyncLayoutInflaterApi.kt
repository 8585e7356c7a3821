package com.garvolor.common.mvvm.api

import android.view.View
import android.view.ViewGroup

/**
 * Contracts of the common MVVM module's background layout inflation.
 */
interface AsyncLayoutInflaterApi {

    /**
     * Inflates layouts off the main thread, one request at a time, and hands each view to its
     * callback on the main thread; [init] starts it and must come before [inflate].
     */
    interface IAsyncLayoutInflater {

        fun init()

        fun inflate(container: ViewGroup, inflatedResource: Int, onFinish: (View) -> Unit)
    }
}
