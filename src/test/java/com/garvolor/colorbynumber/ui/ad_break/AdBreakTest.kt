package com.garvolor.colorbynumber.ui.ad_break

import android.widget.TextView
import com.garvolor.colorbynumber.domain.interactor.IInterstitialInteractor
import com.garvolor.colorbynumber.domain.interactor.ad_break.AdBreakResult
import com.garvolor.colorbynumber.domain.interactor.ad_break.IAdBreakResultInteractor
import com.garvolor.colorbynumber.domain.model.AdBreakInterstitialType
import com.garvolor.colorbynumber.idleMainUntil
import com.garvolor.colorbynumber.navigation.FragmentRouter
import com.garvolor.colorbynumber.navigation.screens.AdBreakScreen
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.sketch_coloring_well_done.GameEndHost
import com.garvolor.vbplugin.domain.android.PluginDomainApi.INativeInterstitialInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The ad break, opened as the game scene opens it: it shows its hints reward, shows the
 * interstitial of its type (the plugin's stand-in skips it), collects the reward, closes itself and
 * hands the game scene its result.
 */
@RunWith(RobolectricTestRunner::class)
class AdBreakTest {

    @Test
    fun adBreakShowsRewardRunsInterstitialAndClosesWithResult() {
        val (results, interstitials) = openAdBreak(AdBreakInterstitialType.InGame, rewardHintsCount = 2) { popup ->
            // it shows the hints it rewards; back does not close it
            assertEquals("+2", popup.requireView().findViewById<TextView>(R.id.ad_break_hints_value).text.toString())
            popup.onBackPressed()
        }
        // the in-game interstitial was asked for (the stand-in skipped it) and the game scene got the result
        assertEquals(listOf(INativeInterstitialInteractor.Result.Skipped), interstitials)
        assertEquals(listOf(AdBreakResult.Completed), results)
    }

    @Test
    fun intervalAdBreakShowsTheIntervalInterstitial() {
        val (results, interstitials) = openAdBreak(AdBreakInterstitialType.InGameInterval, rewardHintsCount = 1) {}
        assertEquals(listOf(INativeInterstitialInteractor.Result.Skipped), interstitials)
        assertEquals(listOf(AdBreakResult.Completed), results)
    }

    /**
     * Opens the ad break through the app's router, runs [whileShown] on the popup once its reward
     * shows, waits until it has closed and returns the results the game scene heard and the results
     * of the interstitial at the placement of [type].
     */
    private fun openAdBreak(
        type: AdBreakInterstitialType,
        rewardHintsCount: Int,
        whileShown: (AdBreakFragment) -> Unit,
    ): Pair<List<AdBreakResult>, List<INativeInterstitialInteractor.Result>> {
        org.robolectric.shadows.ShadowLog.stream = System.out
        val (app, host) = GameEndHost.start()
        val results = mutableListOf<AdBreakResult>()
        val interstitials = mutableListOf<INativeInterstitialInteractor.Result>()
        val listening = CoroutineScope(Dispatchers.Main)
        val interstitialInteractor = app.appScope.getInstance(IInterstitialInteractor::class.java)
        val key = AdBreakScreen.KEY.value
        val interstitialFlow = when (type) {
            AdBreakInterstitialType.InGame -> interstitialInteractor.getInGameFlow(key, false)
            AdBreakInterstitialType.InGameInterval -> interstitialInteractor.getInGameIntervalFlow(key, false)
        }
        listening.launch { interstitialFlow.collect { interstitials += it } }
        listening.launch { app.appScope.getInstance(IAdBreakResultInteractor::class.java).resultFlow.collect { results += it } }

        val router = app.appScope.getInstance(FragmentRouter::class.java)
        listening.launch { try { router.showAdBreakFromGameScene(type, rewardHintsCount); println("DBG routed") } catch (e: Throwable) { e.printStackTrace(System.out); throw e } }

        fun popup() = host.supportFragmentManager.fragments.filterIsInstance<AdBreakFragment>()
            .firstOrNull { it.isAdded && it.view != null }
        idleMainUntil { popup()?.view?.findViewById<TextView>(R.id.ad_break_hints_value)?.text?.isNotEmpty() == true }
        println("DBG fragments=" + host.supportFragmentManager.fragments + " popup=" + popup() + " vm=" + host.supportFragmentManager.fragments.filterIsInstance<AdBreakFragment>().firstOrNull()?.let { runCatching { it.viewModel.screenState.value }.toString() + " view=" + it.view })
        whileShown(popup()!!)
        idleMainUntil { popup() == null && results.isNotEmpty() }
        listening.cancel()
        host.detachNavigators()
        return results to interstitials
    }
}
