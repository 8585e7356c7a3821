/*
 * Groups error messages under one name, used as a validation error's per-field entry.
 */
package com.garvolor.colorbynumber.domain.model.stats_analytics

data class ErrorDescriptionResponse(
    val name: String,
    val errors: List<String>
)
