package app.gamescene.interactor

import kotlinx.coroutines.flow.FlowCollector

class IncorrectColoringCollector(
    private val collector: FlowCollector<GameSceneSnapshot?>
) : FlowCollector<GameSceneSnapshot?> {
    // Passes on only snapshots with a shape coloured neither in its target colour nor in grayscale
    override suspend fun emit(snapshot: GameSceneSnapshot?) {
        // A null snapshot, image or shape list gives null rather than true, so nothing is emitted.
        if (snapshot
                ?.image
                ?.shapes
                ?.any { it.currentColor != it.targetColor && it.currentColor != it.grayscale } == true
        ) {
            collector.emit(snapshot)
        }
    }
}
