/*
 * Badge choices for the top-right corner; LikeAndCompleted is its own value alongside Like and
 * Completed.
 */
package com.garvolor.colorbynumber.domain.model

enum class TopRightBadge {
    None,
    LikeAndCompleted,
    Like,
    Completed,
    New,
}
