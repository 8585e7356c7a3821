package app.ads

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.init.ViewIds
import ads.view.AdLoadState
import ads.view.AdLoader2
import app.ads.MediationAdsHarness.idleFor
import app.ads.MediationAdsHarness.serve
import com.garvolor.colorbynumber.domain.interactor.IInterstitialInteractor
import com.garvolor.colorbynumber.endStarted
import com.garvolor.colorbynumber.gameStartsShown
import com.garvolor.colorbynumber.galleryCells
import com.garvolor.colorbynumber.domain.interactor.InterstitialShowResult
import com.garvolor.colorbynumber.domain.model.InterstitialPlacement
import com.garvolor.colorbynumber.idleMainUntil
import com.garvolor.colorbynumber.navigation.screens.NoAdsLeftDialogKey
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.startAsNewUser
import com.garvolor.colorbynumber.ui.game_start_popup_libgdx.GameStartPopupLibgdxFragment
import com.garvolor.colorbynumber.ui.game_start_popup_libgdx.GameStartPopupLibgdxFragmentState
import com.garvolor.colorbynumber.ui.main.MainActivity
import com.garvolor.common.mvvm.base.view_model.KEY_SCREEN_STATE
import com.garvolor.vbplugin.PluginApi
import com.garvolor.vbplugin.domain.core.apis.ICoreRemoteConfigApiOutput
import com.google.android.gms.ads.rewarded.RewardedAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The ads as a new user meets them, from the start (the launcher, the consent notice agreed, then
 * taps) with the content server's ad config: a rewarded picture offers its video, which opens the
 * picture's game only when watched to its end, and with no video loaded opens the no-ads-left
 * dialog (across the screen, its message whole); a free picture's opening shows the interstitial
 * the config allows. (The games opened run the native picture pipeline, hence the graphics mode of
 * the other game tests.)
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NewUserAdsTest {

    @After
    fun stop() {
        endStarted()
        System.clearProperty(PluginApi.HOST_PROPERTY); System.clearProperty("cdn.host")
    }

    private fun MainActivity.tapPicture(id: Long) = galleryCells().getValue(id).findViewById<View>(ViewIds.cellView)!!.performClick()

    private fun popup(activity: MainActivity) = activity.supportFragmentManager.fragments
        .filterIsInstance<GameStartPopupLibgdxFragment>().firstOrNull { it.isAdded && it.view != null }

    @Test
    fun aRewardedPictureOpensItsGameOnlyForItsVideoWatchedToTheEnd() {
        serve().use {
            val activity = startAsNewUser()
            val shown = activity.gameStartsShown()
            // the video the agreed consent lets the ad network load
            idleFor(2_000)
            RewardedAd.closeNextBeforeEnd()
            activity.tapPicture(1002)
            idleFor(2_000)
            assertEquals(listOf<Fragment>(), shown)

            activity.tapPicture(1002)
            idleMainUntil { shown.isNotEmpty() }
            @Suppress("DEPRECATION")
            val args = shown.first().requireArguments().getParcelable<GameStartPopupLibgdxFragmentState>(KEY_SCREEN_STATE)!!
            assertEquals(1002L, args.imageArg.imageItem.imageId.value)
            assertTrue(args.isRewardAdShown)
        }
    }

    @Test
    fun withNoVideoLoadedARewardedPictureOpensTheNoAdsLeftDialog() {
        // the config's rewarded unit has no fill
        val noFill = "config-ads.json" to { ads: String -> ads.replace("5224354917", "0000000000") }
        serve(noFill).use {
            val activity = startAsNewUser()
            // the remote config as the SDK hands it over: no rewarded picture is played without its ad
            MediationAdsHarness.app().appScope.getInstance(ICoreRemoteConfigApiOutput::class.java)
                .update("""{"playRewardedWithoutAd": false}""")
            idleFor(2_000)
            activity.tapPicture(1002)
            idleMainUntil { activity.supportFragmentManager.findFragmentByTag(NoAdsLeftDialogKey.KEY.value) != null }
            assertTrue(activity.supportFragmentManager.findFragmentByTag(NoAdsLeftDialogKey.KEY.value) != null)
            assertNull(popup(activity))
            // the dialog across the screen, its message whole
            val window = (activity.supportFragmentManager.findFragmentByTag(NoAdsLeftDialogKey.KEY.value) as DialogFragment).dialog!!.window!!
            val message = (window.findViewById<View>(R.id.buttonAds).parent as ViewGroup).getChildAt(0) as TextView
            idleMainUntil { message.layout != null && !message.isLayoutRequested }
            assertEquals(activity.window.decorView.width, window.decorView.width)
            assertTrue(message.layout.height <= message.height - message.totalPaddingTop - message.totalPaddingBottom)
        }
    }

    @Test
    fun aFreePicturesOpeningShowsTheInterstitialTheConfigAllows() {
        serve().use {
            val activity = startAsNewUser()
            // the interstitial the agreed consent lets the ad network load
            val manager = MediationAdsHarness.app().appScope.getInstance(AdLoader2::class.java)
            idleMainUntil { manager.showState(InterstitialPlacement.LEVEL_START.rawValue) == AdLoadState.Idle }
            // the game start popup's interstitial result, as the popup awaits it
            var result: InterstitialShowResult? = null
            val listening = CoroutineScope(Dispatchers.Main)
            val interstitials = MediationAdsHarness.app().appScope.getInstance(IInterstitialInteractor::class.java)
            listening.launch { result = interstitials.awaitInterstitialResult(false) }
            shadowOf(Looper.getMainLooper()).idle()
            activity.tapPicture(1001)
            idleMainUntil { result != null }
            listening.cancel()
            assertEquals(InterstitialShowResult(isShown = true), result)
        }
    }
}
