package ad.mediation.adapter

/**
 * Tells the event listener of the adapter passed to [invoke] that [adapter] has been closed.
 *
 * @property adapter The adapter reported as closed.
 */
class ListenerNotifier(val adapter: AdapterBase) : (AdapterBase, Unit) -> Unit {
    /**
     * The Unit argument is ignored. The target's listener is told that [adapter], not target,
     * closed, and nothing happens if target has no listener.
     */
    override fun invoke(target: AdapterBase, unit: Unit) {
        // Forward the close event to the target's registered event listener.
        target.eventListener?.onAdapterClosed(adapter)
    }
}
