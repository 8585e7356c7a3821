/*
 * Base fragment that inflates the layout from getLayoutRes and tells an optional Restorable host
 * whether it is being recreated. It removes its child fragments and its view when destroyed. It
 * records whether instance state has been saved since the last resume and forwards hidden changes
 * to registered visibility listeners. The nested interfaces let the navigator reach a trackable
 * fragment through wrapper fragments.
 */
package app.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.info.model.Screen
import app.ui.BackPressListener
import app.ui.VisibilityListener
import core.ui.removeFromParent

abstract class BaseFragment : BaseFragment2(), BackPressListener {


    /**
     * True from onSaveInstanceState until the next onResume.
     */
    var isSavedState = false

    val listeners = HashSet<VisibilityListener>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onRestore receives true only when the fragment is recreated from saved state.
        createScreenHost()?.onRestore(savedInstanceState != null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(getLayoutRes(), container, false)
    }

    override fun onDestroy() {
        childFragmentManager.fragments.run {
            // All children are removed in one transaction. The state-loss variant lets this commit
            // even after state has been saved.
            childFragmentManager.beginTransaction().apply {
                forEach {
                    remove(it)
                }
                commitNowAllowingStateLoss()
            }
        }
        super.onDestroy()

    }

    override fun onDestroyView() {
        // The view is detached from its parent before the superclass teardown, and cleanup runs
        // after it.
        view?.removeFromParent()
        super.onDestroyView()
        onDestroyCleanup()
    }

    override fun onDestroyCleanup() {
    }

    abstract fun getLayoutRes(): Int

    override fun onBackPressed() {
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // Each listener receives true when the fragment becomes hidden. The HashSet calls a
        // listener once even if it was added twice.
        listeners.forEach {
            it.onVisibilityChanged(hidden)
        }
    }

    override fun onResume() {
        super.onResume()
        isSavedState = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        isSavedState = true
    }

    open fun createScreenHost(): Restorable? = null

    interface ScreenLifecycleListener {
        fun onScreenAttached()
        fun getSource(): Screen
    }


    interface ChildFragmentHolder {
        fun getWrappedFragment(): Fragment?
    }
}
