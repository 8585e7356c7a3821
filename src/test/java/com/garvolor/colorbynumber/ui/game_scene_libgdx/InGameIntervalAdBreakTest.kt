package com.garvolor.colorbynumber.ui.game_scene_libgdx

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.ads.MediationAdsHarness
import ads.view.AdLoadState
import ads.view.AdLoader2
import app.ads.MediationAdsHarness.serve
import app.init.ViewIds
import com.garvolor.colorbynumber.domain.interactor.IInterstitialInteractor
import com.garvolor.colorbynumber.domain.interactor.inventory.IInventoryInteractor
import com.garvolor.colorbynumber.endStarted
import com.garvolor.colorbynumber.findShown
import com.garvolor.colorbynumber.galleryCells
import com.garvolor.colorbynumber.domain.model.InterstitialPlacement
import com.garvolor.colorbynumber.idleMainUntil
import com.garvolor.colorbynumber.navigation.screens.AdBreakScreen
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.startAsNewUser
import com.garvolor.colorbynumber.ui.ad_break.AdBreakFragment
import com.garvolor.vbplugin.PluginApi
import com.garvolor.vbplugin.domain.android.PluginDomainApi.INativeInterstitialInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The in-game interval as a new user meets it, from the start (the launcher, the consent notice
 * agreed) with the content server's ad config (which allows the interval's position) and its remote
 * config's interval of 5 s from the first game: a free picture played that long opens the ad break
 * over its scene, which shows its hints reward and the interval's interstitial, then gives the hints.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class InGameIntervalAdBreakTest {

    @After
    fun stop() {
        endStarted()
        System.clearProperty(PluginApi.HOST_PROPERTY); System.clearProperty("cdn.host")
    }

    @Test
    fun aFreePicturePlayedPastTheServedIntervalOpensTheAdBreak() {
        val interval = "config-remote.json" to { _: String -> """{"data": {"interstitialInGameInterval": "1:5"}, "error": null}""" }
        // the ads' own rule: an interstitial no sooner than minShowDelay (30 s) after the last one (the
        // game start's), shortened to 1 s so the test does not wait for it
        val minShowDelay = "config-ads.json" to { ads: String -> ads.replace("\"minShowDelay\": 30.0", "\"minShowDelay\": 1.0") }
        serve(interval, minShowDelay).use {
            val activity = startAsNewUser()
            // the interstitial the agreed consent lets the ad network load
            val manager = MediationAdsHarness.app().appScope.getInstance(AdLoader2::class.java)
            idleMainUntil { manager.showState(InterstitialPlacement.IN_GAME_INTERVAL.rawValue) == AdLoadState.Idle }
            val results = mutableListOf<INativeInterstitialInteractor.Result>()
            val listening = CoroutineScope(Dispatchers.Main)
            val interstitials = MediationAdsHarness.app().appScope.getInstance(IInterstitialInteractor::class.java)
            listening.launch { interstitials.getInGameIntervalFlow(AdBreakScreen.KEY.value, false).collect { results += it } }
            // the ad break's view as it is made (it goes on by itself and closes)
            var adBreakView: View? = null
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                    if (f is AdBreakFragment) adBreakView = v
                }
            }, true)
            shadowOf(Looper.getMainLooper()).idle()

            activity.galleryCells().getValue(1001).findViewById<View>(ViewIds.cellView)!!.performClick()
            fun scene() = activity.supportFragmentManager.findShown(GameSceneLibgdxFragment::class.java)
            idleMainUntil { scene()?.view != null }
            // the scene's play time goes on with the looper's clock: the ad break comes once 5 s are
            // played, showing the hints it rewards (the config's default, 1)
            fun hints() = adBreakView?.takeIf { it.width > 0 }?.findViewById<TextView>(R.id.ad_break_hints_value)?.text?.toString()
            idleMainUntil { !hints().isNullOrEmpty() }
            assertEquals("+1", hints())
            // its interstitial (the interval's) shown, the scene under it
            idleMainUntil { results.isNotEmpty() }
            listening.cancel()
            assertEquals(listOf(INativeInterstitialInteractor.Result.Shown), results)
            assertNotNull(scene())
            // its collect step played, it closes having added its hint to those the scene and the
            // shop count (a new user's 2)
            idleMainUntil { activity.supportFragmentManager.findShown(AdBreakFragment::class.java) == null }
            val inventory = MediationAdsHarness.app().appScope.getInstance(IInventoryInteractor::class.java)
            fun held() = inventory.inventoryFlow.replayCache.single().hintsCount.value
            idleMainUntil { held() != 2 }
            assertEquals(3, held())
        }
    }
}
