/*
 * Sends game analytics for the no-connection dialog: an appearance event on a first init and a
 * single close event when the dialog leaves. Both exit overloads route to resumeGame, which sets
 * resumeRequestTriggered in the argument State before logging, so whichever exit comes first logs
 * and the later one is skipped.
 */
package com.garvolor.colorbynumber.domain.interactor.dialogs

import com.garvolor.colorbynumber.domain.core.BaseDialogInteractor
import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams
import com.garvolor.colorbynumber.domain.interactor.IGameAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.inventory.IInventoryInteractor
import com.garvolor.colorbynumber.domain.utils.IDeviceService
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.common.mvvm.base.interactor.State
import javax.inject.Inject
import kotlinx.coroutines.launch
import com.garvolor.common.mvvm.base.scope.ExitReason

class NoConnectionDialogInteractor @Inject constructor(
    private val params: IFragmentInteractorParams,
    private val args: State<NoConnectionDialogState>,
    private val dispatchers: IDispatchers,
    private val gameAnalyticsInteractor: IGameAnalyticsInteractor,
    private val deviceService: IDeviceService,
    private val inventoryInteractor: IInventoryInteractor,
) : BaseDialogInteractor(), INoConnectionDialogInteractorDi {

    override fun init(restored: Boolean) {
        val currentGameInfo = args.get().currentGameInfo
        // A restored init or an absent game info logs no appearance.
        if (!restored && currentGameInfo != null) {
            params.coroutineScope.launch(dispatchers.main.immediate) {
                gameAnalyticsInteractor.logDialogAppeared(currentGameInfo)
            }
        }
    }

    override fun onExit(exitReason: ExitReason) {
        if (exitReason == ExitReason.POPPED) {
            resumeGame()
        }
    }

    /**
     * The no-argument exit takes the same guarded path as a POPPED exit.
     */
    override fun onExit() {
        resumeGame()
    }

    private fun resumeGame() {
        val currentGameInfo = args.get().currentGameInfo
        if (!args.get().resumeRequestTriggered && currentGameInfo != null) {
            // The flag is written before the launch, so a second exit arriving straight after
            // already sees true; for example, POPPED followed by the plain onExit yields one close
            // event.
            args.update { it.copy(resumeRequestTriggered = true) }
            params.coroutineScope.launch(dispatchers.main.immediate) {
                gameAnalyticsInteractor.logDialogClosed(currentGameInfo)
            }
        }
    }
}
