/*
 * Three singleton modes, one of which is passed to an adapter's initialize call.
 */
package app.ads.core

sealed class AdapterMode {
    object StandardMode : AdapterMode()
    object FallbackMode : AdapterMode()
    object PrebidMode : AdapterMode()
}
