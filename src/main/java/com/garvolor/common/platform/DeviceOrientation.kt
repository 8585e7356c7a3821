package com.garvolor.common.platform

/**
 * How the device is held: anything but landscape counts as portrait.
 */
enum class DeviceOrientation {
    Portrait,
    Landscape,
}
