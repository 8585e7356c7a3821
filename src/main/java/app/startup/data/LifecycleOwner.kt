/*
 * Exposes lifecycle changes as a SharedFlow of LifecycleState, whose constants are declared in
 * lifecycle order.
 */
package app.startup.data

/**
 * Интерфейс жизненного цикла
 */
interface LifecycleOwner {

    val stateFlow: kotlinx.coroutines.flow.SharedFlow<LifecycleState>

    /**
     * Состояния жизненного цикла
     */
    enum class LifecycleState {
        CREATED,
        STARTED,
        RESUMED,
        PAUSED,
        STOPPED,
        DESTROYED
    }

}
