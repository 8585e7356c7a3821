package app.startup.data

/**
 * Интерфейс жизненного цикла
 */
interface LifecycleOwner {

    fun getStateFlow(): q.a.m2.k_2<LifecycleState>

    /**
     * Состояния жизненного цикла
     */
    enum class LifecycleState {
        // Declaration order fixes the ordinals, so reordering changes any ordinal-based
        // comparisons.
        CREATED,
        STARTED,
        RESUMED,
        PAUSED,
        STOPPED,
        DESTROYED
    }

}
