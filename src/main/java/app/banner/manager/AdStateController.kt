/*
 * Tracks a background banner adapter together with app visibility, using four timers and two
 * ViewabilityGate steps. Error and expiry callbacks count only when they come from
 * adapters.background. On such a callback it resets interstitialTimer, updates loadStep and
 * informs the listener. Visibility changes open or close both gates against thresholds in config
 * and pause or resume pausableTimer while keeping its elapsed time. config and adapters are
 * lateinit and must be assigned before any callback arrives.
 */
package app.banner.manager

import ads.config.banner.BannerProcessingConfig
import ads.timer.ReusableTimer
import app.ads.adapter.AdAdapter
import app.ads.adapter.AdErrorListener
import app.ads.events.VisibilityListener
import app.ads.events.VisibilityState
import app.banner.manager.container.AdapterPair
import app.banner.manager.container.ViewabilityGate
import kotlin.math.max

class AdStateController(
    private val timerProvider: javax.inject.Provider<ReusableTimer>,
) : AdErrorListener,
    VisibilityListener {
    /**
     * Each timer comes from its own get call on the provider.
     */
    @JvmField val bannerTimer = timerProvider.get()
    @JvmField val interstitialTimer = timerProvider.get()
    @JvmField val rewardedTimer = timerProvider.get()

    @JvmField val pausableTimer = timerProvider.get()

    @JvmField var listener: AdapterListener?=null

    /**
     * Lists all four timers so that resetTimers can reset them together.
     */
    private val timers = listOf(
        bannerTimer,
        interstitialTimer,
        rewardedTimer,
        pausableTimer
    )

    lateinit var config: BannerProcessingConfig
    lateinit var adapters: AdapterPair

    @JvmField val loadStep = ViewabilityGate("load")

    @JvmField val switchStep = ViewabilityGate("switch")

    /**
     * Calls fire only on the banner and pausable timers, and only when they are not idle. The
     * other two timers are left alone.
     */
    fun cancelTimers() {
        if (bannerTimer.state != ReusableTimer.TimerState.idle)
            bannerTimer.fire()

        if (pausableTimer.state != ReusableTimer.TimerState.idle)
            pausableTimer.fire()
    }

    /**
     * Errors from any adapter other than the background one are ignored. A background failure
     * clears the load step, starts rewardedTimer and reports the failure.
     */
    override fun onError(adapter: AdAdapter, message: String) {
        if (adapter != adapters.background) return

        interstitialTimer.reset()

        loadStep.reset()

        rewardedTimer.start()

        listener?.onAdapterFailed(adapter)
    }

    fun resetTimers() {
        timers.forEach { it.reset() }
        loadStep.reset()
        switchStep.reset()
    }

    /**
     * An expiry from the background adapter marks loading done, lets the switch step start if
     * allowed and reports the adapter as loaded.
     */
    override fun onAdExpired(adapter: AdAdapter) {
        if (adapter != adapters.background) return

        interstitialTimer.reset()

        loadStep.state = ViewabilityGate.GateState.done
        switchStep.tryStart()
        listener?.onAdapterLoaded(adapter)
    }

    override fun onStateChanged(
        previousState: VisibilityState?,
        currentState: VisibilityState
    ) {
        val text = "$previousState => $currentState"

        // A gate is allowed only when the state is strictly above its threshold, using
        // VisibilityState ordering.
        loadStep.allowed = currentState > config.appInactiveMode
        loadStep.tryStart()

        switchStep.allowed = currentState > config.hideMode
        switchStep.tryStart()

        // When shown time counts only while visible, the threshold is hideMode. Otherwise it is
        // none, so any state above none keeps the timer running.
        val showStepVisibilityThreshold =
            if (config.shownTimeCountsOnlyIfVisible) config.hideMode else VisibilityState.none

        if (currentState > showStepVisibilityThreshold) {
            if (pausableTimer.state == ReusableTimer.TimerState.paused) {
                pausableTimer.state = ReusableTimer.TimerState.running
                // On resume, only the rest of the delay is scheduled. With delayMs 5000 and
                // startedAt 2000 it waits 3000, and max keeps the wait from going below zero.
                pausableTimer.schedule(max(0L, pausableTimer.delayMs - pausableTimer.startedAt))
            }
        } else {
            if (pausableTimer.state == ReusableTimer.TimerState.running) {
                pausableTimer.state = ReusableTimer.TimerState.paused
                // add the time run since scheduling, so a resume only waits for the remainder
                pausableTimer.scheduledAt?.let {
                    pausableTimer.startedAt = pausableTimer.dateTimeRepository.now() - it + pausableTimer.startedAt
                }

                // Clearing scheduledAt and dropping the invalidated timer means a paused timer
                // holds no pending callback.
                pausableTimer.scheduledAt = null
                pausableTimer.timer?.invalidate()
                pausableTimer.timer = null
            }
        }
    }
}
