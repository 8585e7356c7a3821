package com.garvolor.colorbynumber.domain.model

/** Where the shop was opened from: the shop tab, or the shop over the global stack. */
enum class ShopSource {
    Tab,
    Statistics,
    Settings,
}
