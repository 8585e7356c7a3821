/*
 * Lets a downstream collector of domain connection statuses receive raw manager statuses. Each
 * emitted value is mapped through ConnectionStatusMapper and forwarded at once, with no buffering
 * or filtering.
 */
package com.garvolor.colorbynumber.data.repository.billing

import com.garvolor.billing.manager.api.ConnectionStatusData
import com.garvolor.colorbynumber.data.mapper.billing.ConnectionStatusMapper
import com.garvolor.colorbynumber.domain.model.billing.BillingConnectionStatus
import kotlinx.coroutines.flow.FlowCollector

class ConnectionStatusCollector(
    private val downStream: FlowCollector<BillingConnectionStatus>
) : FlowCollector<ConnectionStatusData> {
    override suspend fun emit(value: ConnectionStatusData) {
        downStream.emit(ConnectionStatusMapper.toDomain(value))
    }
}
