/*
 * Drives the route from the game scene to the no-more-hints dialog inside a GameDialogsApp, then
 * clicks the dialog's two buttons. A collector started before the route runs gathers every action
 * the popup interactor emits into a list, so the video click is judged by what it posted. Each
 * step polls the main looper until the dialog, the posted action or the shop is found by its
 * screen key. The backstack then shows the shop opened above the dialog.
 */
package com.garvolor.colorbynumber.ui.dialogs.no_more_hints

import android.widget.Button
import com.garvolor.colorbynumber.awaitIdling
import com.garvolor.colorbynumber.data.popup.PopupAction
import com.garvolor.colorbynumber.domain.interactor.IPopupInteractor
import com.garvolor.colorbynumber.domain.model.ShopSource
import com.garvolor.colorbynumber.idleMainUntil
import com.garvolor.colorbynumber.navigation.FragmentRouter
import com.garvolor.colorbynumber.navigation.screens.NoMoreHintsDialogKey
import com.garvolor.colorbynumber.navigation.screens.ShopInGlobalScreen
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.dialogs.game.GameDialogsApp
import com.garvolor.colorbynumber.ui.shop.ShopFragment
import com.garvolor.colorbynumber.ui.shop.ShopFragmentState
import com.garvolor.common.mvvm.base.view_model.KEY_SCREEN_STATE
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Out of hints in a game, the scene's route opens the no-more-hints dialog: its video button asks
 * the game for the rewarded video of that many hints, its shop button opens the shop over it.
 */
@RunWith(RobolectricTestRunner::class)
class NoMoreHintsDialogTest {

    @Test
    fun noMoreHintsOffersTheVideoAndOpensTheShop() {
        val running = GameDialogsApp()
        val scope = running.app.appScope
        val posted = Collections.synchronizedList(mutableListOf<PopupAction>())
        // UNDISPATCHED runs the collector at once, up to its first suspension, so it is already
        // collecting before the route or the click posts anything.
        val collector = CoroutineScope(Dispatchers.Main).launch(start = CoroutineStart.UNDISPATCHED) {
            scope.getInstance(IPopupInteractor::class.java).actionsFlow.collect { posted += it }
        }
        val gameInfo = GameDialogsApp.gameInfo()

        // The count 3 passed here is what the button text and the posted action are checked
        // against.
        awaitIdling { scope.getInstance(FragmentRouter::class.java).showNoMoreHintsDialogFromGameScene(gameInfo, 3) }
        fun dialog() = running.shown(NoMoreHintsDialogKey.KEY.value) as? NoMoreHintsDialog
        idleMainUntil { dialog()?.dialog?.isShowing == true }
        val ads = dialog()!!.dialog!!.findViewById<Button>(R.id.buttonAds)
        assertTrue(ads.text.toString(), ads.text.contains("3"))

        ads.performClick()
        idleMainUntil { posted.isNotEmpty() }
        // single() fails if the click posted no action or more than one, and the cast fails if the
        // action is of another kind.
        val offer = posted.single() as PopupAction.ShowRewardAdForHints
        assertEquals(3, offer.increaseBy)
        assertTrue(dialog()!!.dialog!!.isShowing)

        dialog()!!.dialog!!.findViewById<Button>(R.id.buttonShop).performClick()
        fun shop() = running.shown(ShopInGlobalScreen.KEY.value) as? ShopFragment
        idleMainUntil { shop() != null }
        @Suppress("DEPRECATION")
        assertEquals(ShopSource.NoHints, shop()!!.requireArguments().getParcelable<ShopFragmentState>(KEY_SCREEN_STATE)!!.source)
        assertEquals(ShopInGlobalScreen.KEY.value, running.backstack().last())
        // The dialog stays in the backstack below the shop.
        assertTrue(NoMoreHintsDialogKey.KEY.value in running.backstack())
        collector.cancel()
    }
}
