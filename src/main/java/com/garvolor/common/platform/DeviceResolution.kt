package com.garvolor.common.platform

/**
 * The screen size of the device in pixels.
 */
data class DeviceResolution(
    val width: Int,
    val height: Int,
)

/** The shorter side of the screen, in pixels. */
fun DeviceResolution.lowest(): Int = minOf(width, height)
