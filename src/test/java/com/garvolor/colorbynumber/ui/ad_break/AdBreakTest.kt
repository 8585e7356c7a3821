package com.garvolor.colorbynumber.ui.ad_break

import ads.view.AdLoadState
import ads.view.AdLoader2
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.ads.MediationAdsHarness
import com.garvolor.vbplugin.PluginApi
import contentserver.ContentServer
import com.garvolor.colorbynumber.domain.interactor.IInterstitialInteractor
import com.garvolor.colorbynumber.domain.interactor.ad_break.AdBreakResult
import com.garvolor.colorbynumber.domain.interactor.ad_break.IAdBreakResultInteractor
import com.garvolor.colorbynumber.domain.model.AdBreakInterstitialType
import com.garvolor.colorbynumber.domain.model.InterstitialPlacement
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
        val (results, interstitials, shownHints) = openAdBreak(AdBreakInterstitialType.InGame, rewardHintsCount = 2)
        // it showed the hints it rewards (back, pressed as it opened, did not close it early)
        assertEquals("+2", shownHints)
        // the in-game interstitial was asked for (the stand-in skipped it) and the game scene got the result
        assertEquals(listOf(INativeInterstitialInteractor.Result.Skipped), interstitials)
        assertEquals(listOf(AdBreakResult.Completed), results)
    }

    @Test
    fun intervalAdBreakShowsTheIntervalInterstitial() {
        val (results, interstitials, shownHints) = openAdBreak(AdBreakInterstitialType.InGameInterval, rewardHintsCount = 1)
        assertEquals("+1", shownHints)
        assertEquals(listOf(INativeInterstitialInteractor.Result.Skipped), interstitials)
        assertEquals(listOf(AdBreakResult.Completed), results)
    }

    @Test
    fun withTheServersAdConfigTheAdBreakShowsItsInterstitialThroughTheMediation() {
        ContentServer.start(0).use { server ->
            val (_, interstitials, _) = openAdBreak(AdBreakInterstitialType.InGameInterval, rewardHintsCount = 1) {
                // the config allows the interval position; its ad loads once the manager starts
                MediationAdsHarness.applyServerAdConfig(server)
                val manager = MediationAdsHarness.app().appScope.getInstance(AdLoader2::class.java)
                idleMainUntil { manager.showState(InterstitialPlacement.IN_GAME_INTERVAL.rawValue) == AdLoadState.Idle }
            }
            assertEquals(listOf(INativeInterstitialInteractor.Result.Shown), interstitials)
            System.clearProperty(PluginApi.HOST_PROPERTY); System.clearProperty("cdn.host")
        }
    }

    /**
     * Opens the ad break through the app's router (pressing back as its view is made), waits until
     * it has closed and returns the results the game scene heard, the results of the interstitial
     * at the placement of [type] and the hints the popup showed.
     */
    private fun openAdBreak(
        type: AdBreakInterstitialType,
        rewardHintsCount: Int,
        beforeOpen: () -> Unit = {},
    ): Triple<List<AdBreakResult>, List<INativeInterstitialInteractor.Result>, String> {
        val (app, host) = GameEndHost.start()
        beforeOpen()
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
        // the popup's view as it was made (the popup goes on by itself and closes)
        var popupView: View? = null
        host.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                if (f is AdBreakFragment) {
                    popupView = v
                    f.onBackPressed()
                }
            }
        }, false)

        val router = app.appScope.getInstance(FragmentRouter::class.java)
        listening.launch { router.showAdBreakFromGameScene(type, rewardHintsCount) }

        fun popup() = host.supportFragmentManager.fragments.filterIsInstance<AdBreakFragment>().firstOrNull()
        idleMainUntil { popupView != null && popup() == null && results.isNotEmpty() }
        listening.cancel()
        host.detachNavigators()
        return Triple(results, interstitials, popupView!!.findViewById<TextView>(R.id.ad_break_hints_value).text.toString())
    }
}
