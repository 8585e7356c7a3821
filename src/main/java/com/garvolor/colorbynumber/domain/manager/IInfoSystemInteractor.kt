package com.garvolor.colorbynumber.domain.manager

import com.garvolor.colorbynumber.domain.model.infosystem.InfoSystemId
import com.garvolor.colorbynumber.domain.model.infosystem.InfoSystemItem
import com.garvolor.colorbynumber.domain.model.infosystem.InfoSystemModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow

/**
 * Loads the info system and hands out its popups and info blocks by spot, and records what was shown.
 */
interface IInfoSystemInteractor {
    val infoSystemItemsFlow: SharedFlow<List<InfoSystemItem>>

    fun init(coroutineScope: CoroutineScope)

    /** The activity's global container is on screen: loads the info system if not loaded yet. */
    suspend fun onGlobalContainerShown()

    suspend fun waitLoadInfoSystem()

    suspend fun loadInfoSystem(): Result<InfoSystemModel>

    suspend fun clickedOnPopup(infoSystemId: InfoSystemId)

    suspend fun popupWasShown(infoSystemId: InfoSystemId)

    suspend fun getNextPopupForStartNewSession(): InfoSystemPopup?

    suspend fun getNextPopupForGeneral(): InfoSystemPopup?

    suspend fun getNextGameEnds(): InfoSystemItem?

    suspend fun getInfoSystemItem(id: InfoSystemId): InfoSystemItem?
}
