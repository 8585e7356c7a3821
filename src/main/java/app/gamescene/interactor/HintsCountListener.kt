/*
 * Merges the premium flag with hint-count updates and sends one hint-button event per combined
 * value. combine emits only after both sources have emitted once, then again whenever either
 * changes.
 */
package app.gamescene.interactor

import app.domain.repository.ResourceProvider
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

class HintsCountListener(private val interactor: GameSceneFragmentInteractor) {
    suspend fun listen() {
        combine(
            interactor.hasPremiumUseCase.observe(),
            interactor.gameBonusInteractor.getHintsCountUpdates()
        ) {
            hasPremium: Boolean, hintsCount: Int ->
            Pair(hasPremium, hintsCount)
        }.collect { (hasPremium, hintsCount) ->
            if (hasPremium) {
                // Premium users get no count text, only an event with the timer reset turned off.
                interactor.secondaryEventChannel
                    .send(
                        HostFragment.BtnHintsCount(resetTimer = false)
                    )
            } else {
                // A count of zero or less shows the ad label instead of a number.
                val text =
                    if (hintsCount > 0) hintsCount.toString()
                    else interactor.resourceRepository.getString2(ResourceProvider.StringKey.BTN_MSG_AD)
                interactor.secondaryEventChannel
                    .send(
                        HostFragment.BtnHintsCount(hintsCount = text)
                    )
            }
        }
    }
}
