/*
 * Screen fragment base that inflates layoutRes unattached as its content, initializes an optional
 * helper view model after super.onCreate, forwards hidden-state changes to registered listeners,
 * and tears down child fragments and view resources. On view teardown the view is released first,
 * then the parent's onDestroyView calls clearViews and this class calls it again, so overrides
 * must tolerate repeated calls.
 */
package com.garvolor.colorbynumber.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.common.core.domain.navigation.ScreenType
import app.common.core.ui.screen.BaseViewModel
import com.garvolor.colorbynumber.ui.core.BackPressHandler
import com.garvolor.colorbynumber.ui.core.HiddenChangeListener
import app.common.fragment.release
import p.q.d.a
import java.util.HashSet

abstract class BaseFragment : DaggerFragmentCustom(), BackPressHandler {

    interface NavigationHost {
        fun onNavigationChanged()
        fun getNavigationHandler(): ScreenType
    }

    interface FragmentProvider {
        fun getFragment(): Fragment;
    }

    abstract val layoutRes: Int

    /**
     * Returning null skips helper initialization entirely.
     */
    open fun getFragmentHelper(): BaseViewModel? = null

    /**
     * Every registered listener receives each onHiddenChanged call in HashSet order, which is
     * unspecified; adding the same listener twice still notifies it once.
     */
    val hiddenListeners = HashSet<HiddenChangeListener>()

    private var isStateSaved = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getFragmentHelper()?.initialize()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(layoutRes,container,false)
    }

    /**
     * The child removal is queued and committed before super.onDestroy runs.
     */
    override fun onDestroy() {
        // Remove all child fragments in a single transaction
        val fragments = childFragmentManager.fragments
        val transaction = a(childFragmentManager)
        for (fragment in fragments) {
            transaction.v(fragment)
        }
        transaction.n()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // release is called while the view is still set, before both the parent teardown and
        // clearViews.
        view?.release()
        super.onDestroyView()
        clearViews()
    }

    /**
     * Back presses are ignored unless a subclass overrides this.
     */
    override fun onBackPressed() = Unit

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        isStateSaved = true
    }

    override fun onResume() {
        super.onResume()
        isStateSaved = false
    }

    override fun onHiddenChanged(hidden: Boolean) {
        for (h in hiddenListeners) {
            h.onHiddenChanged(hidden)
        }
    }

    override fun clearViews() {
    }
}
