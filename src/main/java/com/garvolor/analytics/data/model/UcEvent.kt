/*
 * Holds a title, an integer hour limit and named numeric criteria.
 */
package com.garvolor.analytics.data.model

data class UcEvent(
    val title: String,
    val hoursLimit: Int,
    val criteria: Map<String, Double>
)
