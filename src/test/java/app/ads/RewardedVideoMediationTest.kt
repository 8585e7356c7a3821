package app.ads

import com.garvolor.colorbynumber.domain.interactor.IRewardedVideoInteractor
import com.garvolor.colorbynumber.domain.model.IState
import com.garvolor.colorbynumber.domain.model.parcelize.IGameEndRewardClaimX2
import com.garvolor.colorbynumber.idleMainUntil
import com.garvolor.vbplugin.domain.android.PluginDomainApi.INativeRewardedVideoInteractor.Result
import com.google.android.gms.ads.rewarded.RewardedAd
import contentserver.ContentServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Rewarded videos asked through the app's RewardedVideoInteractor reach the mediation manager the
 * app creates (RewardedVideoManagerDomain), loaded with the content server's ad config (AdMob's
 * network with Google's sample rewarded unit): the reward is given only for a video watched to its
 * end.
 */
@RunWith(RobolectricTestRunner::class)
class RewardedVideoMediationTest {

    private val interactor = MediationAdsHarness.start().appScope.getInstance(IRewardedVideoInteractor::class.java)

    /**
     * Asks for the game end's double reward until a video is shown (asks made while it loads find
     * no ad) and returns every state; [beforeShow] runs before each ask.
     */
    private fun claimX2UntilShown(beforeShow: () -> Unit = {}): List<IState<Result, *>> {
        val states = mutableListOf<IState<Result, *>>()
        val listening = CoroutineScope(Dispatchers.Main)
        listening.launch { interactor.getGameEndRewardClaimX2(KEY, false).collect { states += it } }
        var asked = 0
        idleMainUntil {
            val last = states.lastOrNull()?.result
            if (states.size == asked && (last == null || last == Result.NoAd)) {
                asked++
                beforeShow()
                listening.launch { interactor.showGameEndRewardClaimX2(KEY, 3) }
            }
            last == Result.Rewarded || last == Result.Closed
        }
        listening.cancel()
        return states
    }

    @Test
    fun aVideoWatchedToItsEndGivesTheReward() {
        ContentServer.start(0).use { server ->
            MediationAdsHarness.applyServerAdConfig(server)
            val states = claimX2UntilShown()
            assertEquals(Result.Rewarded, states.last().result)
            assertTrue(states.dropLast(1).all { it.result == Result.NoAd })
            // the reward's params (the buckets to double) come back with it
            assertEquals(3, (states.last().params as IGameEndRewardClaimX2).buckets.value)
        }
    }

    @Test
    fun aVideoLeftBeforeItsEndGivesNoReward() {
        ContentServer.start(0).use { server ->
            MediationAdsHarness.applyServerAdConfig(server)
            val states = claimX2UntilShown(beforeShow = { RewardedAd.closeNextBeforeEnd() })
            assertEquals(Result.Closed, states.last().result)
        }
    }

    @Test
    fun beforeAnyConfigNoVideoIsShown() {
        val states = mutableListOf<IState<Result, *>>()
        val listening = CoroutineScope(Dispatchers.Main)
        listening.launch { interactor.getGameEndRewardClaimX2(KEY, false).collect { states += it } }
        listening.launch { interactor.showGameEndRewardClaimX2(KEY, 3) }
        idleMainUntil { states.isNotEmpty() }
        listening.cancel()
        // no config started the manager: there is no ad to show (the screens then offer the no-ads dialog)
        assertEquals(listOf(Result.NoAd), states.map { it.result })
    }

    private companion object {
        const val KEY = "game_end_rewards"
    }
}
