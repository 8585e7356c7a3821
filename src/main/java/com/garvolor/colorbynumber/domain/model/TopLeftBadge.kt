/*
 * Badge choices for the top-left corner, with None meaning no badge is shown.
 */
package com.garvolor.colorbynumber.domain.model

enum class TopLeftBadge {
    None,
    Gift,
    Ad,
    Premium,
}
