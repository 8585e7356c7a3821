/*
 * Direction of a scroll started by a button, either up or down.
 */
package com.garvolor.colorbynumber.domain.model

enum class ButtonScrollType {
    Up,
    Down,
}
