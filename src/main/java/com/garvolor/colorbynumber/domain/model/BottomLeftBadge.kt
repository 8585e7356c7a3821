/*
 * Four fixed badge values; ordinals follow the declared order None, Pro, Hard, Easy.
 */
package com.garvolor.colorbynumber.domain.model

enum class BottomLeftBadge {
    None, Pro, Hard, Easy,
}
