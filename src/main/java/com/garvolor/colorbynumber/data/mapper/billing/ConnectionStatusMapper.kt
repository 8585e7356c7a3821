/*
 * Maps each of the three ConnectionStatusData values to the matching BillingConnectionStatus
 * object; the exhaustive when stops compilation until a new value is mapped.
 */
package com.garvolor.colorbynumber.data.mapper.billing

import com.garvolor.billing.manager.api.ConnectionStatusData
import com.garvolor.colorbynumber.domain.model.billing.BillingConnectionStatus

/**
 * Maps the billing manager's connection state to the domain one.
 */
object ConnectionStatusMapper {
    fun toDomain(data: ConnectionStatusData): BillingConnectionStatus = when (data) {
        ConnectionStatusData.CONNECTING -> BillingConnectionStatus.Connecting
        ConnectionStatusData.CONNECTED -> BillingConnectionStatus.Connected
        ConnectionStatusData.DISCONNECTED -> BillingConnectionStatus.Disconnected
    }
}
