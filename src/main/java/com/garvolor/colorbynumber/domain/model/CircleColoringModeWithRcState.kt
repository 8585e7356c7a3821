/*
 * Either disabled, or activated or inactivated combined with an Rc Default or Available setting.
 */
package com.garvolor.colorbynumber.domain.model

enum class CircleColoringModeWithRcState {
    Disable,
    ActivatedWithRcDefault,
    InactivatedWithRcDefault,
    ActivatedWithRcAvailable,
    InactivatedWithRcAvailable,
}
