/*
 * Joins an entry's id with its block content and its placement.
 */
package com.garvolor.colorbynumber.domain.model.infosystem

data class InfoSystemItem(
    val id: InfoSystemId,
    val infoBlock: InfoBlockItem,
    val placement: PlacementItem,
)
