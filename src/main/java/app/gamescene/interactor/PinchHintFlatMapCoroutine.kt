package app.gamescene.interactor

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asFlow

class PinchHintFlatMapCoroutine(private val interactor: GameSceneFragmentInteractor) {

    /**
     * Nothing is emitted until an incorrect colouring arrives and the repository count equals 1.
     */
    suspend operator fun invoke(collector: FlowCollector<Unit>, item: Int) {
        // Incorrectly coloured states, limited by the library operator, gated by the repository count, mapped to Unit
        SourceFlow(interactor.gameLogic.observeState().asFlow())
            .let { upstream -> k.a.a.a.y0.m.o1.c.o1(upstream, 1) }
            .let { upstream -> HintFlow(upstream, interactor) }
            .let { upstream -> PassThroughFlow(upstream) }
            .collect(collector)
    }
}
