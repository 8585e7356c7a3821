package com.garvolor.colorbynumber.ui.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.analytics.FragmentStateHost
import app.domain.repository.DeviceInfoProvider
import app.ui.base.ScreenRouter
import app.main.FragmentTransitionAnimator
import com.iab.gdpr_android.R
import ru.terrakok.cicerone.NavigatorHolder

class MainActivityNavigator(
    private val activity: MainActivity,
    private val navigatorHolder: NavigatorHolder,
    router: ScreenRouter,
    private val deviceRepository: DeviceInfoProvider,
    private val screenTracker: FragmentStateHost
) : LifecycleObserver {

    private inner class ScreenFactory : () -> FragmentTransitionAnimator {
        override fun invoke(): FragmentTransitionAnimator {
            val manager = activity.supportFragmentManager
            val screenTracker = screenTracker
            return FragmentTransitionAnimator(
                this@ScreenFactory, activity, manager,
                R.id.container, screenTracker
            )
        }
    }
    /**
     * Created on first resume rather than at construction, so the activity is past onCreate before
     * its fragment manager is read.
     */
    private val screen by lazy(ScreenFactory())
    
    init {
        activity.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // A navigator is attached only between resume and pause; Cicerone buffers commands sent
        // while none is attached.
        navigatorHolder.setNavigator(screen)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        navigatorHolder.removeNavigator()
    }
}
