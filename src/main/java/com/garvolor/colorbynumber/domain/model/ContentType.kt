/*
 * Marks content as either new or old, with nothing else.
 */
package com.garvolor.colorbynumber.domain.model

enum class ContentType {
    New, Old
}
