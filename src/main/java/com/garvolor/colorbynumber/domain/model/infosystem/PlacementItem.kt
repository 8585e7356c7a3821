/*
 * Pairs an InfoSystemItemSpot with four nullable settings; only spot is required.
 */
package com.garvolor.colorbynumber.domain.model.infosystem

data class PlacementItem(
    val spot: InfoSystemItemSpot,
    val cooldownHours: Int?,
    val showsNumber: Int?,
    val appPosition: AppPosition?,
    val stopAfterClick: Boolean?,
)
