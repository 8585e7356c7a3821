/*
 * Two fixed bonus kinds, BUCKET and HINT, with ordinals in that order.
 */
package com.garvolor.colorbynumber.domain.model

enum class Bonus {
    BUCKET,
    HINT,
}
