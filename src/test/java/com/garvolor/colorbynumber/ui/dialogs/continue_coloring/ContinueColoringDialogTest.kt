/*
 * Opens the continue-colouring question from the game scene through FragmentRouter in a fresh
 * GameDialogsApp. It checks what each of the question's two buttons posts to the popup
 * interactor's actionsFlow and what each does to the backstack. open() starts collecting
 * actionsFlow into posted before routing, waits for the dialog to show, and returns it. Each test
 * then taps a button and waits until the dialog is gone and an action has arrived.
 */
package com.garvolor.colorbynumber.ui.dialogs.continue_coloring

import android.widget.Button
import com.garvolor.colorbynumber.awaitIdling
import com.garvolor.colorbynumber.data.popup.ChooseAnotherPictureFromContinue
import com.garvolor.colorbynumber.data.popup.PopupAction
import com.garvolor.colorbynumber.domain.interactor.IPopupInteractor
import com.garvolor.colorbynumber.idleMainUntil
import com.garvolor.colorbynumber.navigation.FragmentRouter
import com.garvolor.colorbynumber.navigation.screens.ContinueColoringScreen
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.dialogs.game.GameDialogsApp
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The scene's continue-colouring route opens the question over the game: continue closes it and
 * tells the game to go on (once, however often it is tapped); choose another closes it, tells the
 * game, and leaves the game's stack.
 */
@RunWith(RobolectricTestRunner::class)
class ContinueColoringDialogTest {

    private lateinit var running: GameDialogsApp
    /**
     * Filled by the collector coroutine started in open(); the assertions compare a copy made with
     * toList() or use single().
     */
    private val posted = Collections.synchronizedList(mutableListOf<PopupAction>())

    private fun open(): ContinueColoringDialog {
        running = GameDialogsApp()
        val scope = running.app.appScope
        // UNDISPATCHED runs the coroutine at once up to its first suspension inside collect, so
        // the subscription is in place before the dialog is routed and can post anything.
        CoroutineScope(Dispatchers.Main).launch(start = CoroutineStart.UNDISPATCHED) {
            scope.getInstance(IPopupInteractor::class.java).actionsFlow.collect { posted += it }
        }
        awaitIdling { scope.getInstance(FragmentRouter::class.java).openContinueColoringFromGameScene(GameDialogsApp.gameInfo(), false) }
        idleMainUntil { dialog()?.dialog?.isShowing == true }
        // Once shown, the question must be the top entry of the backstack.
        assertEquals(ContinueColoringScreen.KEY.value, running.backstack().last())
        return dialog()!!
    }

    /**
     * Null when no ContinueColoringDialog is shown under the screen key; the waits and assertions
     * read null as closed.
     */
    private fun dialog() = running.shown(ContinueColoringScreen.KEY.value) as? ContinueColoringDialog

    @Test
    fun continueClosesTheQuestionAndGoesOnOnce() {
        val continueButton = open().dialog!!.findViewById<Button>(R.id.btnContinue)
        continueButton.performClick()
        // A second tap right after the first; the list asserted below must still hold exactly one
        // action.
        continueButton.performClick()
        idleMainUntil { dialog() == null && posted.isNotEmpty() }

        assertNull(dialog())
        assertEquals(listOf<PopupAction>(PopupAction.ContinuePaining), posted.toList())
        assertTrue(ContinueColoringScreen.KEY.value !in running.backstack())
    }

    @Test
    fun chooseAnotherClosesTheQuestionAndLeavesTheGame() {
        open().dialog!!.findViewById<Button>(R.id.btnChooseAnother).performClick()
        idleMainUntil { dialog() == null && posted.isNotEmpty() }

        assertNull(dialog())
        // single() also fails if more than one action was posted.
        assertTrue(posted.single() is ChooseAnotherPictureFromContinue)
        assertTrue(ContinueColoringScreen.KEY.value !in running.backstack())
    }
}
