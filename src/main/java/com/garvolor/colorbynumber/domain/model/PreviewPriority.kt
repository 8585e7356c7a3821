/*
 * Preview priority ranks; the ordinal rises from IMMEDIATE (0) to LOW (3).
 */
package com.garvolor.colorbynumber.domain.model

enum class PreviewPriority {
    IMMEDIATE, HIGH, NORMAL, LOW
}
