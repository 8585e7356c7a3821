package com.garvolor.common.mvvm.base.scope

/**
 * Why a screen's scope ended: POPPED when the screen was closed, FREE_MEMORY when the system
 * destroyed it after its state was saved.
 */
enum class ExitReason {
    POPPED,
    FREE_MEMORY,
}
