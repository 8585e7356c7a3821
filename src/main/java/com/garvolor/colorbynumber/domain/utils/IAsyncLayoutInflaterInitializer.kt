package com.garvolor.colorbynumber.domain.utils

/** Starts the app's asynchronous layout inflater (once, at the main activity's start). */
interface IAsyncLayoutInflaterInitializer {
    fun init()
}
