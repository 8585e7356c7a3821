/*
 * Tracks which screen is current and which came before, publishes the latest fragment class seen
 * along with whether it sits under TabsFragment, and holds a visibility flag. Both channels are
 * conflated, so a new collector receives only the most recent value.
 */
package app.analytics

import androidx.fragment.app.Fragment
import app.info.model.Screen
import app.tabs.TabsFragment
import app.ui.base.BaseFragment
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow

class FragmentStateTracker : FragmentStateHost {

    private var previousSource: Screen? = null
    private var currentSource: Screen? = null

    private val fragmentVisible = ConflatedBroadcastChannel(false)

    private val events = ConflatedBroadcastChannel<FragmentStateHost.FragmentState>()
    private val eventFlow = events.asFlow()

    override val states: Flow<FragmentStateHost.FragmentState>
        get() = eventFlow

    override val ioScope: Screen
        get() = currentSource ?: Screen.NONE

    override fun setTracker(fragment: BaseFragment.ScreenLifecycleListener) {
        val source = fragment.source
        // Only a change of screen moves current into previous and notifies the fragment;
        // re-attaching the same screen does nothing.
        if (source != currentSource) {
            previousSource = currentSource
            currentSource = source
            fragment.onScreenAttached()
        }
    }

    override val mainScope: Screen
        get() = previousSource ?: Screen.NONE

    override fun trackFragment(fragment: Fragment) {
        // A fragment of the same class as the last emitted state emits nothing, so tracking it
        // again does not re-emit.
        if (events.valueOrNull?.className != fragment::class.java) {
            events.offer(FragmentStateHost.FragmentState(fragment::class.java, hasHostAncestor(fragment)))
        }
    }

    override fun observeVisibility(): ConflatedBroadcastChannel<Boolean> {
        return fragmentVisible
    }

    override fun setVisibility(visible: Boolean) {
        fragmentVisible.offer(visible)
    }

    fun hasHostAncestor(f: Fragment?): Boolean {
        if (f == null) {
            return false
        } else if (f::class.java == TabsFragment::class.java) {
            return true
        }
        return hasHostAncestor(f.parentFragment)
    }

}
