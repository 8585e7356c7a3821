/*
 * Moves a real StateStoreImpl through lifecycle states with compareAndSet and checks what
 * ActivityStateRepository reports, both by asking directly and through its observer. The
 * repository reads the store through an anonymous StateHost that hands every StateStore call to
 * that same store.
 */
package app.domain.repository

import ads.view.ActiveStateProvider.State
import app.state.StateHost
import app.state.StateStore
import app.state.StateStore.LifecycleState
import app.state.StateStoreImpl
import kotlinx.coroutines.CoroutineScope
import org.junit.Assert.assertEquals
import org.junit.Test

/** The ads' view of the main activity: started or resumed is active (banners show), stopped is not. */
class ActivityStateRepositoryTest {

    @Test
    fun aResumedActivityIsActiveAndAStoppedOneIsNot() {
        val store = StateStoreImpl()
        // StateStore calls are delegated to `store` and initialize is forwarded to it, so the
        // repository sees each state change the test makes.
        val repository = ActivityStateRepository(object : StateHost, StateStore by store {
            override fun initialize(coroutineScope: CoroutineScope) = store.initialize(coroutineScope)
        })
        // Each compareAndSet names the state the store must already be in, so these three steps
        // have to run in this order.
        store.compareAndSet(LifecycleState.INITIALIZED, LifecycleState.CREATED)
        store.compareAndSet(LifecycleState.CREATED, LifecycleState.STARTED)
        store.compareAndSet(LifecycleState.STARTED, LifecycleState.RESUMED)
        val seen = mutableListOf<State>()
        repository.observeState { seen += it }
        assertEquals(State.ACTIVE, repository.getState())
        // Going from RESUMED straight back to CREATED is how a stop is shown here, and CREATED
        // counts as inactive.
        store.compareAndSet(LifecycleState.RESUMED, LifecycleState.CREATED)
        assertEquals(State.INACTIVE, repository.getState())
        // The observer holds only the ACTIVE state it got while the activity was resumed. The
        // later drop changed getState but added nothing to seen.
        assertEquals(listOf(State.ACTIVE), seen)
    }
}
