package com.garvolor.colorbynumber.ui.main

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.garvolor.colorbynumber.domain.interactor.IScreenNavigationHandler
import com.garvolor.colorbynumber.navigation.FragmentNavigator
import com.garvolor.colorbynumber.utils.IScreenTrackerUi
import com.iab.gdpr_android.R
import ru.terrakok.cicerone.NavigatorHolder

/**
 * The global stack's navigator host: observes the activity's lifecycle (MainActivity adds it) and
 * attaches a [FragmentNavigator] on R.id.container between resume and pause; Cicerone buffers the
 * commands sent while none is attached.
 */
class MainActivityNavigator(
    private val navigatorHolder: NavigatorHolder,
    private val screenTracker: IScreenTrackerUi,
    private val screenNavigationHandler: IScreenNavigationHandler,
) : DefaultLifecycleObserver {

    override fun onResume(owner: LifecycleOwner) {
        val activity = owner as FragmentActivity
        navigatorHolder.setNavigator(
            FragmentNavigator(
                activity,
                activity.supportFragmentManager,
                R.id.container,
                screenTracker,
                screenNavigationHandler
            )
        )
    }

    override fun onPause(owner: LifecycleOwner) {
        navigatorHolder.removeNavigator()
    }
}
