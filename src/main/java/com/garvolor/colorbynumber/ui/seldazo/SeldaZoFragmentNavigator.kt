/*
 * Connects a lazily built transition handler to the shared navigator holder only while the game
 * fragment is resumed, by observing that fragment's lifecycle from construction until its destroy
 * event.
 */
package com.garvolor.colorbynumber.ui.seldazo

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.analytics.FragmentStateHost
import app.seldazo.SeldaZoTransition
import app.ui.base.BaseTransitionHandler
import com.garvolor.colorbynumber.oilpainting.R
import ru.terrakok.cicerone.NavigatorHolder

class SeldaZoFragmentNavigator(
    val fragment: SeldaZoFragment,
    val navigatorHolder: NavigatorHolder,
    val screenTracker: FragmentStateHost
) : LifecycleObserver {

    /**
     * Built on the first resume, when the fragment is attached so requireActivity succeeds, then
     * reused on each later resume.
     */
    val lazyNavigator: Lazy<BaseTransitionHandler>  = lazy(object : (()-> BaseTransitionHandler) {
        override fun invoke(): BaseTransitionHandler {
            return SeldaZoTransition(
                this,
                fragment.requireActivity(),
                fragment.childFragmentManager,
                R.id.gameplayRootFrame,
                screenTracker,
                fragment
            )
        }
    })

    init {
        fragment.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // Detaching on pause keeps this handler from applying navigation commands while the
        // fragment is not in the foreground.
        navigatorHolder.removeNavigator()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        navigatorHolder.setNavigator(lazyNavigator.value)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        fragment.lifecycle.removeObserver(this)
    }
}
