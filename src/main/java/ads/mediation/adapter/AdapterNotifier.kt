/*
 * Two-argument function that, when invoked, tells the target's stateListener that the adapter
 * given at construction is available.
 */
package ads.mediation.adapter

internal class AdapterNotifier(
    private val adapter: AbstractAdapter,
) : Function2<AbstractAdapter, Unit, Unit> {

    override fun invoke(target: AbstractAdapter, unit: Unit) {
        target.stateListener?.onAdapterAvailable(adapter)
    }
}
