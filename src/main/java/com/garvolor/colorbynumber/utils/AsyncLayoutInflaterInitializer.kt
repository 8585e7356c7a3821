/*
 * Adapts the injected IAsyncLayoutInflater to IAsyncLayoutInflaterInitializer: init forwards
 * straight to the inflater's init and returns its result unchanged.
 */
package com.garvolor.colorbynumber.utils

import com.garvolor.common.mvvm.api.AsyncLayoutInflaterApi.IAsyncLayoutInflater
import javax.inject.Inject
import com.garvolor.colorbynumber.domain.utils.IAsyncLayoutInflaterInitializer

class AsyncLayoutInflaterInitializer @Inject constructor(
    private val asyncLayoutInflater: IAsyncLayoutInflater
): IAsyncLayoutInflaterInitializer {
    override fun init() = asyncLayoutInflater.init()
}
