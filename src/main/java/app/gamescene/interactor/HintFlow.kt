/*
 * Wraps a snapshot flow so that collecting it collects the upstream through
 * ConfirmedHintCollector, letting snapshots pass only while the repository's incorrect coloring
 * count is exactly 1.
 */
package app.gamescene.interactor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HintFlow(
    private val upstream: Flow<GameSceneSnapshot?>,
    private val interactor: GameSceneFragmentInteractor
) : Flow<GameSceneSnapshot?> {
    override suspend fun collect(collector: FlowCollector<GameSceneSnapshot?>) {
        upstream.collect(
            ConfirmedHintCollector(
                collector,
                interactor
            )
        )
    }
}
