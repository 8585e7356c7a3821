/*
 * Identifies an entry by its block id and placement id together, so data class equality needs both
 * to match.
 */
package com.garvolor.colorbynumber.domain.model.infosystem

data class InfoSystemId(
    val blockId: String,
    val placementId: String,
)
