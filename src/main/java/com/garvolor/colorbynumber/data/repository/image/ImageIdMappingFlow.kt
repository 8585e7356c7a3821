/*
 * Each collect call starts a new collection of the upstream Long flow, and an
 * ImageIdMappingCollector turns every value into a Timestamp for the caller's collector.
 */
package com.garvolor.colorbynumber.data.repository.image

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.garvolor.common.time.Timestamp

class ImageIdMappingFlow(private val upstream: Flow<Long>) : Flow<Timestamp> {

    override suspend fun collect(collector: FlowCollector<Timestamp>) {
        upstream.collect(
            ImageIdMappingCollector(
                downstream = collector
            )
        )
    }
}
