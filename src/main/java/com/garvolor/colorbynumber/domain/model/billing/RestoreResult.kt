package com.garvolor.colorbynumber.domain.model.billing

/**
 * The outcome of restoring purchases: something active was restored, nothing to restore, or an
 * error on the way.
 */
enum class RestoreResult {
    Restored,
    NothingToRestore,
    Error,
}
