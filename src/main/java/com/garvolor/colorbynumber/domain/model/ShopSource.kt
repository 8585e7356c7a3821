package com.garvolor.colorbynumber.domain.model

/**
 * Where the shop was opened from: the shop tab, or the shop over the global stack from the no
 * more buckets / no more hints dialogs (the values the shop screen's interactor names).
 */
enum class ShopSource {
    Shop,
    NoBuckets,
    NoHints,
}
