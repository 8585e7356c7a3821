/*
 * Wraps each Long it receives in a Timestamp and forwards it downstream, suspending until that
 * emit returns.
 */
package com.garvolor.colorbynumber.data.repository.image

import kotlinx.coroutines.flow.FlowCollector
import com.garvolor.common.time.Timestamp

class ImageIdMappingCollector(
    private val downstream: FlowCollector<Timestamp>,
) : FlowCollector<Long> {

    override suspend fun emit(value: Long) {
        Timestamp(value).also {
            downstream.emit(it)
        }
    }
}
