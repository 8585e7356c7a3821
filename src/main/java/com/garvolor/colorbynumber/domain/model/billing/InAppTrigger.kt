/*
 * Four fixed values naming what triggered an in-app purchase.
 */
package com.garvolor.colorbynumber.domain.model.billing

enum class InAppTrigger {
    NoHints,
    NoBuckets,
    Shop,
    InfoBlockHeader
}
