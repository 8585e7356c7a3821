/*
 * Decides when to show an info-system block, either as a popup screen or as a premium tracking
 * event. Lifecycle states from ActivityStateHolder go into a broadcast channel. `init` collects
 * that channel so that, after a CREATED state, each STARTED state may load the next block.
 * `onStart` separately loads the previous block when the session's event count has changed. Both
 * paths stop while the session is valid, and the STARTED path also obeys `lastChangeTime` and the
 * `inactive` flag.
 */
package app.infosystem.trigger

import android.os.Bundle
import app.domain.device.AnalyticsTracker
import app.domain.repository.ActivityStateHolder
import app.domain.repository.SessionData
import app.info.model.PremiumTrigger
import app.infosystem.InfoSystemBlock
import app.infosystem.InfoSystemRepository
import app.infosystem.config.LinkType
import app.state.LifecycleState
import app.state.StateListener
import app.screens.InfoSystemPopupScreen
import app.ui.base.ScreenRouter
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class InfoSystemPopupTrigger(
    private val infoSystemManager: InfoSystemRepository,
    private val appStateService: ActivityStateHolder,
    private val appSessionRepository: SessionData,
    private val globalRouter: ScreenRouter,
    private val premiumPopupManager: AnalyticsTracker
) : SavedStateHandler {

    /**
     * Capacity one; the listener callback cannot suspend, so states are handed over with `offer`
     * rather than `send`.
     */
    private val stateChannel = BroadcastChannel<LifecycleState>(1)
    private val inactive = AtomicBoolean(false)
    /**
     * Starts at 0, so an `onStart` that reads an event count of 0 returns before loading anything.
     */
    private val lastStateCode = AtomicInteger(0)

    private var lastChangeTime = System.currentTimeMillis()

    override fun getState(): Bundle {
        // Saving state counts as a change, so it also starts a new one-minute quiet period for the
        // STARTED path.
        lastChangeTime = System.currentTimeMillis()
        val bundle = Bundle()
        bundle.putLong(ARG_LAST_CHANGE_TIME, lastChangeTime)
        return bundle
    }

    override fun restoreState(bundle: Bundle?) {
        bundle?.let {
            // A bundle without the key falls back to now, which also starts a quiet period.
            lastChangeTime = it.getLong(ARG_LAST_CHANGE_TIME, System.currentTimeMillis())
        }
    }

    override suspend fun init() {
        appStateService.addListener(object : StateListener {
            override fun onStateChanged(state: LifecycleState) {
                stateChannel.offer(state)
            }
        })

        // After a CREATED event, every following STARTED event may show the next block
        stateChannel.asFlow()
            .filter { state -> state == LifecycleState.CREATED }
            .flatMapLatest { stateChannel.asFlow() }
            .filter { state -> state == LifecycleState.STARTED }
            .collect {
                // No popup within one minute of the last state change
                if (lastChangeTime + TimeUnit.MINUTES.toMillis(1L) >= System.currentTimeMillis()) {
                    // Equality also skips: after a change at time t ms, STARTED events are ignored
                    // up to and including t + 60000 ms.
                    return@collect
                }

                // `inactive` is set by `clear` and reset by `release`.
                if (appSessionRepository.isSessionValid() || inactive.get()) return@collect

                val block = infoSystemManager.loadNextBlock() ?: return@collect
                openInfoSystemPopup(block)
            }
    }

    override fun release() {
        inactive.set(false)
    }

    override suspend fun onStart() {
        if (appSessionRepository.isSessionValid()) return

        val eventCount = appSessionRepository.getEventCount()

        // The same count seen twice in a row shows at most one block; for example, counts 3 then 3
        // show once.
        if (lastStateCode.get() == eventCount) return
        lastStateCode.set(eventCount)

        val block = infoSystemManager.loadPreviousBlock() ?: return
        openInfoSystemPopup(block)
    }

    override fun clear() {
        inactive.set(true)
    }

    private suspend fun openInfoSystemPopup(block: InfoSystemBlock) {
        val type = block.type
        // Premium blocks are only tracked and never open the popup screen.
        if (type == LinkType.PREMIUM) {
            premiumPopupManager.track(PremiumTrigger.INFO_BLOCK_POPUP, block.id)
        } else {
            globalRouter.navigateToScreen(
                InfoSystemPopupScreen(
                    block.id,
                    block.type,
                    block.title,
                    block.text,
                    block.buttonText,
                    block.link,
                    block.image
                )
            )
        }
    }

    companion object {
        private const val ARG_LAST_CHANGE_TIME = "ARG_LAST_CHANGE_TIME"
    }
}
