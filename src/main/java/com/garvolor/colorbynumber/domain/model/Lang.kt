package com.garvolor.colorbynumber.domain.model

/**
 * A language by its code (as Locale.language gives it), the key of the game's downloaded font
 * paths.
 */
data class Lang(val name: String)
