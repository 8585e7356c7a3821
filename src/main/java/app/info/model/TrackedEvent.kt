/*
 * Event base class: a key plus optional string parameters, which may be null.
 */
package app.info.model

abstract class TrackedEvent(
    val key: String,
    val params: Map<String, String>?
)
