/*
 * Sends game analytics for the no-ads-left dialog: an appearance event when it first starts and a
 * close event when it is popped, both only when the arguments carry a current game info. Logging
 * runs in the fragment's coroutine scope on the main dispatcher's immediate variant, which starts
 * the work right away when already on that thread.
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

class NoAdsLeftDialogInteractor @Inject constructor(
    private val params: IFragmentInteractorParams,
    private val args: State<NoAdsLeftDialogState>,
    private val dispatchers: IDispatchers,
    private val gameAnalyticsInteractor: IGameAnalyticsInteractor,
    private val deviceService: IDeviceService,
    private val inventoryInteractor: IInventoryInteractor,
) : BaseDialogInteractor(), INoAdsLeftDialogInteractorDi {

    override fun init(restored: Boolean) {
        val currentGameInfo = args.get().currentGameInfo
        // Skipped on a restored init, so re-creating the dialog doesn't log a second appearance; a
        // null game info logs nothing.
        if (currentGameInfo != null && !restored) {
            params.coroutineScope.launch(dispatchers.main.immediate) {
                gameAnalyticsInteractor.logDialogAppeared(currentGameInfo)
            }
        }
    }

    override fun onExit(exitReason: ExitReason) {
        // Only the POPPED exit reason logs a close; each POPPED exit that reaches here logs one
        // close event.
        if (exitReason == ExitReason.POPPED) {
            val currentGameInfo = args.get().currentGameInfo
            if (currentGameInfo != null) {
                params.coroutineScope.launch(dispatchers.main.immediate) {
                    gameAnalyticsInteractor.logDialogClosed(currentGameInfo)
                }
            }
        }
    }
}
