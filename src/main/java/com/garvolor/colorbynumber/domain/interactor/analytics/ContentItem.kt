package com.garvolor.colorbynumber.domain.interactor.analytics

/**
 * A piece of content whose loading is reported to the plugin's content analytics: its type (sent
 * as its raw value) and id, which together key the start, completion and failure reports.
 */
data class ContentItem(
    val type: Type,
    val id: String,
) {
    /** The content's type under the raw value the analytics receive. */
    @JvmInline
    value class Type(val rawValue: String)
}
