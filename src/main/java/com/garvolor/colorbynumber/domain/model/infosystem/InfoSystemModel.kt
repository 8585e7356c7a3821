/*
 * Holds the entry list together with the raw originJson string.
 */
package com.garvolor.colorbynumber.domain.model.infosystem

data class InfoSystemModel(
    val items: List<InfoSystemItem>,
    val originJson: String,
)
