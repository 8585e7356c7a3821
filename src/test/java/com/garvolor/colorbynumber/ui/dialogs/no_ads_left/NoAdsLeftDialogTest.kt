/*
 * Opens the no-more-hints offer and then the no-ads-left dialog through FragmentRouter's
 * game-scene routes, waiting on the main looper after each. It checks that both keys end the
 * global backstack in that order and that the dialog's screen-state arguments carry the same game
 * info. It then checks that the try-again button pops back to the offer, which stays shown.
 */
package com.garvolor.colorbynumber.ui.dialogs.no_ads_left

import android.widget.Button
import com.garvolor.colorbynumber.awaitIdling
import com.garvolor.colorbynumber.domain.model.Bonus
import com.garvolor.colorbynumber.idleMainUntil
import com.garvolor.colorbynumber.navigation.FragmentRouter
import com.garvolor.colorbynumber.navigation.screens.NoAdsLeftDialogKey
import com.garvolor.colorbynumber.navigation.screens.NoMoreHintsDialogKey
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.dialogs.game.GameDialogsApp
import com.garvolor.colorbynumber.ui.dialogs.no_more_hints.NoMoreHintsDialog
import com.garvolor.common.mvvm.base.view_model.KEY_SCREEN_STATE
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * No video for the hints offer: the scene's route opens the no-ads-left dialog over the offer, for
 * that game; its try-again button closes it, back to the offer.
 */
@RunWith(RobolectricTestRunner::class)
class NoAdsLeftDialogTest {

    @Test
    fun noAdsLeftOverTheOfferAndTryAgainReturnsToIt() {
        // No doubles, so every listed start collaborator is an inert proxy.
        val running = GameDialogsApp()
        val router = running.app.appScope.getInstance(FragmentRouter::class.java)
        val gameInfo = GameDialogsApp.gameInfo()
        // Null while the fragment is not added or is of another type.
        fun offer() = running.shown(NoMoreHintsDialogKey.KEY.value) as? NoMoreHintsDialog
        fun noAds() = running.shown(NoAdsLeftDialogKey.KEY.value) as? NoAdsLeftDialog

        // The routes are suspend calls, awaited through awaitIdling before the looper is idled for
        // the dialog.
        awaitIdling { router.showNoMoreHintsDialogFromGameScene(gameInfo, 3) }
        idleMainUntil { offer()?.dialog?.isShowing == true }
        awaitIdling { router.showNoAdsLeftDialogFromGameScene(gameInfo, Bonus.HINT) }
        idleMainUntil { noAds()?.dialog?.isShowing == true }
        // Only the last two keys are compared, since the screens under them come from
        // MainActivity's own start.
        assertEquals(listOf(NoMoreHintsDialogKey.KEY.value, NoAdsLeftDialogKey.KEY.value), running.backstack().takeLast(2))
        // getParcelable(String) is deprecated on newer platform levels.
        @Suppress("DEPRECATION")
        assertEquals(gameInfo, noAds()!!.requireArguments().getParcelable<NoAdsLeftDialogArgs>(KEY_SCREEN_STATE)!!.currentGameInfo)

        // The try-again button's id is buttonAds.
        noAds()!!.dialog!!.findViewById<Button>(R.id.buttonAds).performClick()
        idleMainUntil { noAds() == null }
        assertNull(noAds())
        // Popping the no-ads dialog leaves the offer on top.
        assertEquals(NoMoreHintsDialogKey.KEY.value, running.backstack().last())
        assertTrue(offer()!!.dialog!!.isShowing)
    }
}
