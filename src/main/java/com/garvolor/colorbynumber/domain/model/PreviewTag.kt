/*
 * Defines the two tag values, Ease and Label, for previews.
 */
package com.garvolor.colorbynumber.domain.model

enum class PreviewTag {
    Ease, Label
}
