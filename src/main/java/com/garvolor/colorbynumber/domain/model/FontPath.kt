/*
 * Ties a font file path string to the language it serves.
 */
package com.garvolor.colorbynumber.domain.model

data class FontPath(val lang: Lang, val path: String)
