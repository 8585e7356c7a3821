/*
 * Declares a host that tracks fragments, exposes their states and a visibility stream, and takes a
 * visibility flag and a screen lifecycle listener.
 */
package app.analytics

import androidx.fragment.app.Fragment
import app.info.model.Screen
import app.ui.base.BaseFragment

interface FragmentStateHost {

  val states: q.a.n2.f<FragmentState>
  fun observeVisibility(): q.a.m2.k_2<Boolean>
  val mainScope: Screen
  val ioScope: Screen

  fun trackFragment(fragment: Fragment)

  fun setVisibility(visible: Boolean)
  fun setTracker(listener: BaseFragment.ScreenLifecycleListener)

  /**
   * Pairs a fragment's class with whether it sits inside a tabs fragment.
   */
  data class FragmentState(val className: Class<Any>, val isChildOfTabsFragment: Boolean)
}
