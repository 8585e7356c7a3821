package com.garvolor.common.mvvm.api

import android.view.View
import android.view.ViewGroup

/**
 * Contracts of the common MVVM module's layout inflation off the main thread.
 */
interface AsyncLayoutInflaterApi {

    /**
     * Inflates layouts in the background, one request at a time, and hands each view back on the
     * main thread; init must run before the first inflate.
     */
    interface IAsyncLayoutInflater {

        fun init()

        fun inflate(container: ViewGroup, inflatedResource: Int, onFinish: (View) -> Unit)
    }
}
