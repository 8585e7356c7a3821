package com.garvolor.colorbynumber.domain.model.billing

/**
 * Server verification of a just-paid subscription: running, done, or failed on the server.
 */
enum class VerificationState {
    InProgress,
    Complete,
    ServerError,
}
