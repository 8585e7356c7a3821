package com.garvolor.colorbynumber.domain.manager

import com.garvolor.colorbynumber.utils.RouterWatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * The screen tracker as interactors read it: which fragment was opened last (its class and
 * where it stands: in the tabs, gallery, calendar, my work, shop ...).
 */
interface IScreenTracker {

    val fragmentsStateFlow: Flow<RouterWatcher>

    /** Told by the game start tracker ([interactor]) when its [coroutineScope] ends. */
    fun onGameStartResult(coroutineScope: CoroutineScope, interactor: Any)
}
