/*
 * Pushes booster button state to the primary event channel each time the premium flag or the
 * bucket count changes.
 */
package app.gamescene.interactor

import app.domain.repository.ResourceProvider
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

class ListenForBucketsCount(
    private val interactor: GameSceneFragmentInteractor
) {

    suspend operator fun invoke() {
        val premiumFlow = interactor.hasPremiumUseCase()
        val bucketsCountFlow = interactor.gameBonusInteractor.getBucketsCountUpdates()
        // combine emits only after both flows have produced a value, then again on each new value
        // from either one, pairing the latest of both.
        premiumFlow.combine(bucketsCountFlow) { flag, count ->
            flag to count
        }.collect {
            val hasPremium = it.first
            val bucketsCount = it.second
            if (hasPremium) {
                // Premium users get a hidden booster, whatever the bucket count.
                interactor.primaryEventChannel.send(BoosterState(isVisible = false))
            } else {
                // Shows the remaining count, or the ad label once no buckets are left
                val message = if (bucketsCount > 0) {
                    bucketsCount.toString()
                } else {
                    interactor.resourceRepository.getString(ResourceProvider.StringKey.BTN_MSG_AD)
                }
                // For example, a count of 3 sends the label "3", while a count of 0 or below sends
                // the ad string.
                interactor.primaryEventChannel.send(BoosterState(message = message))
            }
        }
    }
}
