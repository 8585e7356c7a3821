package app.banner.manager.container

import ads.view.ActiveStateProvider
import ads.view.Disposable2
import app.ads.events.BannerHost
import app.ads.events.ForegroundListener
import app.ads.events.VisibilityListener
import app.ads.events.VisibilityState
import java.lang.ref.WeakReference
import kotlin.properties.Delegates

/**
 * Holds the current banner and derives its [VisibilityState] from the activity
 * state, the banner's visibility and the [overlapped] flag. Registered
 * [VisibilityListener]s are notified whenever the state changes.
 */
class BannerContainer(
    val activityStateRepository: ActiveStateProvider
) : ForegroundListener {

    @set:JvmName("assignBanner") var banner: BannerHost? = null
     var previousBanner: BannerHost? = null
    var refreshListener: RefreshListener? = null

    /**
     * Listeners are held weakly, so registering does not keep them alive; cleared entries are
     * pruned on the next state change.
     */
    private var listeners = mutableListOf<WeakReference<VisibilityListener>>()

    /**
     * Starts true, so a visible banner reads as overlapped until onVisibilityChanged reports
     * otherwise.
     */
    var overlapped: Boolean = true

    var state: VisibilityState by Delegates.observable(VisibilityState.none) { _, previousState, currentState ->
        if(previousState != currentState) {
            listeners.removeAll { it.get() == null }
            listeners.forEach {
                it.get()?.onStateChanged(previousState, currentState)
            }
        }
    }

    var visibilityMonitor: Disposable2? = null

    override fun onForegroundChanged(active: Boolean) = updateState()

    fun addListener(listener: VisibilityListener) {
        // Duplicates are found by equality of the referent; a repeat add stores nothing new.
        if(listeners.find { it.get() == listener } == null)
            listeners.add(WeakReference(listener))
        // Every add, duplicate or not, reports the current state at once, with previous equal to
        // current.
        listener.onStateChanged(state, state)
    }

    fun removeListener(listener: VisibilityListener) {
        listeners.removeAll { it.get() == listener }
    }

    /**
     * Point this container at [newBanner]. The previously attached banner is detached
     * (listener cleared + stopped) before the reference is swapped.
     */
    fun setBanner(newBanner: BannerHost?) {
        // The old banner's listener is cleared before it is stopped.
        banner?.setListener(null)
        banner?.stop()
        banner = newBanner
        // State is recomputed before refreshListener runs, so the listener sees the new banner's
        // state.
        updateState()
        refreshListener?.onActivityStateChanged()
    }

    /**
     * Recompute [state] from the current [activityStateRepository] state and banner
     * visibility. Order: INACTIVE app → appInactive; missing banner → missing; invisible
     * banner → invisible; otherwise the [overlapped] flag (overlapped / visible).
     */
    fun updateState() {
        // An inactive app takes priority over everything, even with no banner attached.
        if(activityStateRepository.getState() == ActiveStateProvider.State.INACTIVE) {
            state = VisibilityState.appInactive
        } else {
            banner?.let {
                if(!it.isVisible()) state = VisibilityState.invisible
                else
                    state =   if (overlapped) VisibilityState.overlapped else VisibilityState.visible
            } ?: kotlin.run {
                // Reached only when banner is null.
                state = VisibilityState.missing

            }
        }
    }

    /**
     * Invokes [callback] on the current [banner] and returns its result, or null if there is no banner.
     */
    fun <T> withBanner(callback: (BannerHost) -> T): T? {
        return banner?.let { callback(it) }
    }
}
