/*
 * Three states for circle coloring: available, default or disabled.
 */
package com.garvolor.colorbynumber.domain.model

enum class CircleColoringMode {
    Available,
    Default,
    Disabled,
}
