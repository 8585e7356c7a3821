/*
 * Exposes a shared flow for the signal that the enter animation is complete; its one-slot extra
 * buffer lets tryEmit succeed without suspending.
 */
package com.garvolor.colorbynumber.ui

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow

class GameSceneStatusProvider @Inject constructor(
) {
    val animationEnterComplete = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
}
