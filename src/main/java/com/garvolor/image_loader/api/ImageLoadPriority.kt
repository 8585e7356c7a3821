package com.garvolor.image_loader.api

/**
 * How urgently a preloaded picture is wanted, highest first.
 */
enum class ImageLoadPriority {
    IMMEDIATE,
    HIGH,
    NORMAL,
    LOW,
}
