/*
 * Maps each integer from the upstream flow to a visibility flag. Premium users always get false;
 * for the rest, the value must match a schedule from remote config, made of a first value and then
 * a step after it. Premium status and the remote config are each read once for every upstream
 * value.
 */
package app.gamescene.interactor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take

class WingVisibilityFlow(
    private val upstream: Flow<Int>,
    private val interactor: GameSceneFragmentInteractor,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(object : FlowCollector<Int> {
            override suspend fun emit(value: Int) {
                val isPremium = interactor.hasPremiumUseCase().take(1).first()
                val visible = if (isPremium) {
                    false
                } else {
                    val remoteConfig = interactor.remoteConfigInteractor().take(1).first()
                    val firstTime = remoteConfig.noAdShowFirstTime
                    val interval = remoteConfig.noAdShowInterval
                    // Example: firstTime 3 and interval 2 give true at 3, 5 and 7. Interval 0
                    // gives true only at 3. FirstTime 0 never gives true.
                    when {
                        firstTime == 0 -> false
                        interval == 0 -> value == firstTime
                        else -> (value - firstTime) >= 0 && (value - firstTime) % interval == 0
                    }
                }
                collector.emit(visible)
            }
        })
    }
}
