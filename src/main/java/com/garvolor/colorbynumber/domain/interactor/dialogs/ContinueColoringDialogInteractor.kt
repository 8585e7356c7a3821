/*
 * Drives the dialog that asks whether to keep coloring the current picture or pick another one. A
 * private innerState gates the buttons. init moves it to Hidden only for the first saved state.
 * The first accepted click moves it to Dismissed, which pushes a Refresh into the shared State and
 * turns all later clicks into no-ops. An accepted click runs the matching popup action, sends a
 * close event with its reason, and uses the router to close the dialog; for another picture, it
 * also leaves the game for the tabs.
 */
package com.garvolor.colorbynumber.domain.interactor.dialogs

import com.garvolor.colorbynumber.domain.model.analytics.event.PopupAskToContinueClosedEvent
import com.garvolor.colorbynumber.domain.model.analytics.event.PopupAskToContinueOpenedEvent
import com.garvolor.colorbynumber.domain.model.GameExitSource
import com.garvolor.vbplugin.domain.core.apis.ICoreAnalyticsApi
import com.garvolor.vbplugin.domain.core.apis.ICoreNavigationApi
import com.garvolor.common.mvvm.base.interactor.State
import kotlin.properties.Delegates
import kotlinx.coroutines.launch
import com.garvolor.colorbynumber.domain.core.BaseInteractor
import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams
import com.garvolor.colorbynumber.domain.interactor.inventory.IInventoryInteractor
import com.garvolor.colorbynumber.domain.utils.IDeviceService
import com.garvolor.common.coroutines.IApplicationScope
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.colorbynumber.domain.interactor.IGameAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.IPopupInteractor
import javax.inject.Inject

class ContinueColoringDialogInteractor @Inject constructor(
    private val router: ContinueColoringDialogRouter,
    private val gameAnalyticsInteractor: IGameAnalyticsInteractor,
    private val state: State<ContinueColoringDialogArgsContract>,
    private val params: IFragmentInteractorParams,
    private val dispatchers: IDispatchers,
    private val deviceService: IDeviceService,
    applicationScope: IApplicationScope,
    private val popupInteractor: IPopupInteractor,
    private val coreNavigationApi: ICoreNavigationApi,
    private val coreAnalyticsApi: ICoreAnalyticsApi,
    private val inventoryInteractor: IInventoryInteractor
) : BaseInteractor(), IContinueColoringDialogInteractorDi {
    /**
     * Starts as Visible. The observer runs on every assignment but reacts only to Dismissed, and
     * the click guards assign Dismissed only from Hidden, so Refresh is sent once.
     */
    private var innerState: InnerState by Delegates.observable(Visible) { _, oldValue: InnerState, newValue: InnerState ->
        when (newValue) {
            Visible, Hidden -> Unit
            Dismissed -> state.update(ContinueColoringUpdate.Refresh)
        }
    }

    override fun init(restored: Boolean) {
        // Only the first saved state sets up the popup; the second one needs no work.
        when (state.get().savedState.ordinal) {
            // Hidden is set even on restore, so the buttons still work afterwards. The open event
            // and the appearance log are sent only on a fresh start.
            0 -> {
                innerState = Hidden

                if (!restored) {
                    coreNavigationApi.trackNavigation(PopupAskToContinueOpenedEvent())

                    // main.immediate runs the block at once when the caller is already on the main
                    // thread, instead of posting it for later.
                    params.coroutineScope.launch(dispatchers.main.immediate) {
                        runOnInit()
                    }
                }
            }
            // For this saved state innerState stays Visible, so onContinueClicked and
            // onChooseAnotherClicked ignore every click.
            1 -> Unit
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Back acts exactly like Continue, so it is also dropped once the dialog is dismissed.
     */
    override fun onBackPressed() {
        onContinueClicked()
    }

    override fun onContinueClicked() {
        when (innerState) {
            Visible, Dismissed -> Unit
            Hidden -> {
                // Set before any work, so a second tap or a back press during the close finds
                // Dismissed and is ignored.
                innerState = Dismissed

                params.coroutineScope.launch(dispatchers.main.immediate) {
                    runOnContinue()
                }

                popupInteractor.invokeAction(popupInteractor.continuePaining())
                coreAnalyticsApi.sendEvent(PopupAskToContinueClosedEvent(AskToContinueCloseReason.Continue))

                // Launched without a dispatcher, so it runs in the scope's own context. Its start
                // is not tied to the close coroutine finishing.
                params.coroutineScope.launch {
                    runAfterContinue()
                }
            }
        }
    }

    override fun onChooseAnotherClicked() {
        when (innerState) {
            Visible, Dismissed -> Unit
            Hidden -> {
                innerState = Dismissed
                popupInteractor.invokeAction(popupInteractor.chooseAnotherPictureFromContinue())
                // The game is left for the gallery: the dialog closes, then the game's stack.
                params.coroutineScope.launch(dispatchers.main.immediate) {
                    router.closeContinueDialog()
                    router.exitFromGameSceneToTabs(GameExitSource.HOME)
                }
                coreAnalyticsApi.sendEvent(PopupAskToContinueClosedEvent(AskToContinueCloseReason.Gallery))
            }
        }
    }

    // The question interrupts the game: its appearance goes to the game's analytics.
    private fun runOnInit() {
        // currentGameInfo is read from State when the log runs, not when the dialog was created.
        gameAnalyticsInteractor.logDialogAppeared(state.get().currentGameInfo)
    }

    // The game goes on under the dialog once it is gone.
    private suspend fun runOnContinue() {
        router.closeContinueDialog()
    }

    // The game resumes.
    private fun runAfterContinue() {
        gameAnalyticsInteractor.logDialogClosed(state.get().currentGameInfo)
    }
}
