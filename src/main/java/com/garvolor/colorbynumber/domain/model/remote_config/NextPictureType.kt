package com.garvolor.colorbynumber.domain.model.remote_config

/**
 * Shared by the game end and pause popup settings; NONE shows nothing next.
 */
enum class NextPictureType {
    NONE,
    PICTURES_ONLY,
    PICTURES_AND_INFO_SYSTEM,
}

/**
 * The text that stands for this value in remote config JSON: the constant's name.
 */
fun NextPictureType.toRawValue(): String = name
