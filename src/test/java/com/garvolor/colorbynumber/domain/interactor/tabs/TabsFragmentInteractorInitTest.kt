/*
 * Checks that TabsFragmentInteractor.init, run inside an immediate main dispatch, has already
 * replaced the TabsFragmentArgs in its state with a TabsControllerState when it returns. The state
 * is a plain mutable holder that starts with args. The computation dispatcher drops every task, so
 * observers launched there never run, and every other collaborator is a reflective proxy from
 * inert. The test launches init on Main.immediate, records the state right after it, idles the
 * main looper, cancels the scope and compares the recorded value.
 */
package com.garvolor.colorbynumber.domain.interactor.tabs

import android.os.Looper
import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams
import com.garvolor.colorbynumber.domain.core.IFragmentNavigationLifecycle
import com.garvolor.colorbynumber.domain.interactor.store.IGalleryInteractor
import com.garvolor.colorbynumber.domain.interactor.user_benefits.IUserBenefitsInteractor
import com.garvolor.colorbynumber.domain.manager.IScreenTracker
import com.garvolor.colorbynumber.domain.model.tabs.SelectedTab
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.colorbynumber.domain.repository.IStatisticsRepository
import com.garvolor.colorbynumber.navigation.AppNavigator
import com.garvolor.colorbynumber.ui.tabs.TabsFragmentArgs
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.common.mvvm.base.interactor.State
import com.garvolor.common.time.IDateTimeProvider
import java.lang.reflect.Proxy
import java.util.concurrent.Executor
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The tabs screen's interactor started inside another immediate main dispatch, as a screen is
 * started while the navigator applies its commands: the screen's arguments are already replaced
 * by its tabs state when init returns, so the observers it starts on computation read that state.
 */
@RunWith(RobolectricTestRunner::class)
class TabsFragmentInteractorInitTest {

    @Test
    fun initialStateIsWrittenBeforeTheObserversStart() {
        // Typed as Any? so it can start with args and later hold the controller state; update
        // applies the block at once, so a write made inside init is seen by the very next get.
        val state = object : State<Any?> {
            var value: Any? = TabsFragmentArgs(SelectedTab.MyWork, null, null)
            override fun get(): Any? = value
            override fun update(block: (Any?) -> Any?) { value = block(value) }
        }
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        val params = object : IFragmentInteractorParams {
            override val coroutineScope = scope
            override val screenKey = "TabsScreen"
        }
        // the observers' dispatcher is held: only what init itself writes is seen here
        val dispatchers = object : IDispatchers {
            override val main: MainCoroutineDispatcher = Dispatchers.Main
            override val io: CoroutineDispatcher = Dispatchers.IO
            // An Executor that ignores every Runnable: work dispatched here is accepted but never
            // executed, and newSingleThreadContext hands out the same dispatcher.
            override val computation: CoroutineDispatcher = Executor { }.asCoroutineDispatcher()
            override val unconfined: CoroutineDispatcher = Dispatchers.Unconfined
            override fun newSingleThreadContext(name: String): CoroutineDispatcher = computation
        }
        @Suppress("UNCHECKED_CAST")
        val interactor = TabsFragmentInteractor(
            state as State<TabsControllerState>, params, dispatchers, inert(AppNavigator::class.java),
            inert(IFragmentNavigationLifecycle::class.java), inert(IGalleryInteractor::class.java),
            inert(IImageRepository::class.java), inert(IRemoteConfigRepository::class.java),
            inert(IStatisticsRepository::class.java), inert(IUserBenefitsInteractor::class.java),
            inert(IDateTimeProvider::class.java), inert(IScreenTracker::class.java),
        )

        var afterInit: Any? = null
        // Main.immediate lets the body start without a trip through the looper queue when already
        // on main; the idle below drains whatever was queued instead.
        scope.launch(Dispatchers.Main.immediate) {
            interactor.init(restored = false)
            afterInit = state.get()
        }
        // Runs every queued main-looper task, so the launch and anything init posts to Main finish
        // before afterInit is read.
        shadowOf(Looper.getMainLooper()).idle()
        // Stops coroutines left suspended on inert proxies so they do not outlive the test.
        scope.cancel()

        // MyWork carried over from the args with isLoading true shows the args were converted, and
        // nothing on computation could have altered it.
        assertEquals(TabsControllerState(SelectedTab.MyWork, null, isLoading = true), afterInit)
    }

    /** A suspending member never resumes (the tab's route stays open); else false / Unit. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> inert(type: Class<T>): T =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, m, args ->
            when {
                // Identity equality: a proxy equals only itself.
                m.name == "equals" -> proxy === args?.get(0)
                m.name == "hashCode" -> System.identityHashCode(proxy)
                m.name == "toString" -> "inert ${type.simpleName}"
                // A suspend function's compiled form takes a trailing Continuation; returning
                // COROUTINE_SUSPENDED marks it suspended, and since the continuation is never
                // resumed the caller waits forever.
                args?.lastOrNull() is Continuation<*> -> COROUTINE_SUSPENDED
                // A primitive boolean return needs a Boolean value; Unit could not be unboxed
                // there.
                m.returnType == java.lang.Boolean.TYPE -> false
                else -> Unit
            }
        } as T
}
