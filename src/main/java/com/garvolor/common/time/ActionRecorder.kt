package com.garvolor.common.time

/**
 * Measures how long keyed actions take, from actionStarted to actionCompleted.
 */
interface ActionRecorder {
    fun actionStarted(action: ActionKey)

    fun actionCompleted(action: ActionKey): Duration2
}

/**
 * Names one measured action; used as a map key, so implementations need equals and hashCode.
 */
interface ActionKey
