/*
 * Collecting this flow collects the wrapped flow through a ConnectionStatusCollector placed around
 * the caller's collector. Mapping therefore happens per value in the collecting coroutine, and
 * every collection starts a new collection of the wrapped flow.
 */
package com.garvolor.colorbynumber.data.repository.billing

import com.garvolor.billing.manager.api.ConnectionStatusData
import com.garvolor.colorbynumber.domain.model.billing.BillingConnectionStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Exposes the billing manager's connection status updates as domain values.
 */
class ConnectionStatusFlow(
    private val original: Flow<ConnectionStatusData>
) : Flow<BillingConnectionStatus> {
    override suspend fun collect(collector: FlowCollector<BillingConnectionStatus>) {
        original.collect(
            ConnectionStatusCollector(
                downStream = collector
            )
        )
    }
}
