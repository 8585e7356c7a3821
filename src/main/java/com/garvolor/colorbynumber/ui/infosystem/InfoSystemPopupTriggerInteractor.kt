/*
 * Decides whether to open an info-system popup when a game scene starts or when a new session
 * begins, and opens the chosen popup through the router. The scene callbacks set an atomic flag,
 * and init reads that flag inside a coroutine it launches. onStart compares the session count from
 * the statistics with the last count it handled, so each count is handled only once. getState and
 * onRestoreState save and restore a timestamp through a Bundle.
 */
package com.garvolor.colorbynumber.ui.infosystem

import android.os.Bundle
import com.garvolor.common.lifecycle.IApplicationTracker
import com.garvolor.vbplugin.domain.core.apis.ICoreAppStateApi
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.garvolor.colorbynumber.domain.manager.IInfoSystemInteractor
import com.garvolor.colorbynumber.domain.statistics.StatisticsManager
import com.garvolor.colorbynumber.domain.utils.IPremiumPopupManager
import com.garvolor.colorbynumber.ui.infosystem.PopupResult
import com.garvolor.colorbynumber.ui.infosystem.SaveableState
import com.garvolor.colorbynumber.domain.manager.InfoSystemPopup

class InfoSystemPopupTriggerInteractor @Inject constructor(
    private val router: IInfoSystemPopupTriggerRouter,
    private val infoSystemInteractor: IInfoSystemInteractor,
    premiumPopupManager: IPremiumPopupManager,
    private val applicationTracker: IApplicationTracker,
    private val coreAppStateApi: ICoreAppStateApi
) : IInfoSystemPopupTriggerInteractor, SaveableState {

    /**
     * Written by the scene callbacks and read from the coroutine in init; AtomicBoolean makes
     * writes visible across threads.
     */
    private val sceneActive: AtomicBoolean = AtomicBoolean(false)
    private var lastChangeTime = System.currentTimeMillis()

    // Session count for which the start-of-session popup was last checked
    private var lastSessionsCount = 0

    override fun gameSceneCreated() {
        sceneActive.set(true)
    }

    override fun gameSceneDestroyed() {
        sceneActive.set(false)
    }

    override fun getState(): Bundle {
        // The timestamp is refreshed to now before saving, so the saved value is the save time.
        lastChangeTime = System.currentTimeMillis()
        return Bundle().apply {
            putLong(ARG_LAST_CHANGE_TIME, lastChangeTime)
        }
    }

    override fun init(coroutineScope: CoroutineScope) {
        // The flag is read once, when the coroutine runs; if no scene is active at that moment,
        // nothing is opened.
        coroutineScope.launch {
            if (sceneActive.get()) {
                val popup = infoSystemInteractor.getNextPopupForStartNewSession()
                if (popup != null) {
                    openInfoSystemPopup(popup)
                }
            }
        }
    }

    override fun onRestoreState(bundle: Bundle?) {
        bundle?.let {
            // A missing key falls back to the current time; a null bundle leaves the field
            // unchanged.
            this.lastChangeTime = it.getLong(ARG_LAST_CHANGE_TIME, System.currentTimeMillis())
        }
    }

    // Offers at most one popup per new session, never on the first one
    override suspend fun onStart(onResult: (PopupResult) -> Unit) {
        val sessionsCount = StatisticsManager.getStatistics(coreAppStateApi).sessionsCount
        // Example: a count of 0 or 1 reports NOT_SHOWN.
        if (sessionsCount <= 1) {
            onResult.invoke(PopupResult.NOT_SHOWN)
            return
        }

        // Example: once count 3 has been handled, a repeat call at 3 reports NOT_SHOWN; at 4 it
        // continues.
        if (lastSessionsCount == sessionsCount) {
            onResult.invoke(PopupResult.NOT_SHOWN)
            return
        }

        // Recorded before the lookup, so a count whose lookup finds no popup is not tried again.
        lastSessionsCount = sessionsCount

        val popup = infoSystemInteractor.getNextPopupForStartNewSession()
        if (popup == null) {
            onResult.invoke(PopupResult.NOT_SHOWN)
            return
        }

        // The callback receives SHOWN before the router is asked to open the popup.
        onResult.invoke(PopupResult.SHOWN)
        router.openInfoSystemPopupFromAnyPlace(popup)
    }

    private suspend fun openInfoSystemPopup(popup: InfoSystemPopup) {
        router.openInfoSystemPopupFromAnyPlace(popup)
    }

    companion object {
        private const val ARG_LAST_CHANGE_TIME = "ARG_LAST_CHANGE_TIME"
    }
}
