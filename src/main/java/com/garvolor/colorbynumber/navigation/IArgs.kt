package com.garvolor.colorbynumber.navigation

/**
 * A screen's arguments as kept in its saved state; copyInner gives a copy of them.
 */
interface IArgs {
    fun copyInner(): IArgs
}
