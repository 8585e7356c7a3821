/*
 * Lifecycle phases, ordered from UNKNOWN through DESTROYED by declaration.
 */
package app.core

enum class LifecycleState {
    UNKNOWN,
    CREATED,
    STARTED,
    RESUMED,
    PAUSED,
    STOPPED,
    DESTROYED
}
