package app.state

import kotlinx.coroutines.CoroutineScope

/**
 * Ability to be initialized
 */
interface Initializable {
    /**
     * Perform initialization
     */
    fun initialize(coroutineScope: CoroutineScope)
}
