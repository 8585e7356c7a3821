package com.garvolor.colorbynumber.domain.interactor

import kotlinx.coroutines.coroutineScope

import javax.inject.Inject

class AutoShowPopupInteractor @Inject constructor(
    private val blockUiInteractor: IBlockUiInteractor,
    private val tutorialLikesInteractor: ITutorialLikesInteractor,
    private val infoSystemPopupTriggerDomainInteractor: IInfoSystemPopupTriggerDomainInteractor,
    private val router: IAutoShowPopupRouter,
) : IAutoShowPopupInteractor {
    private var isProcessing: Boolean = false

    override suspend fun handleAction(
        action: PopupAction,
        onResult: ShapeIdCallback
    ) {
        // Paired with the finish call below, which runs only after every coroutine started inside
        // coroutineScope has completed.
        blockUiInteractor.onAutoShowPopupProcessing("action: $action")

        popupState = PopupState.Initial

        // coroutineScope suspends until all its children finish.
        coroutineScope {
            runAutoShowPopup(action, onResult)
        }

        blockUiInteractor.onAutoShowPopupProcessFinished()
    }

    private var popupState: PopupState = PopupState.Initial
}
