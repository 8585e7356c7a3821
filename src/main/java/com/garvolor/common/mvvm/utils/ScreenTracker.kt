/*
 * Tracks the current and previous screen and takes part in saved-state save and restore. Screen
 * changes sit in a shared flow that replays the last one, and currentScreen, prevScreen and state
 * are read from that replay cache, so the screens are null until something is emitted. init must
 * come first: it builds the name-to-Screen lookup that restoreState uses to turn saved names back
 * into Screen objects, and registers the tracker with the saved-state tracker. restoreState then
 * emits the rebuilt change.
 */
package com.garvolor.common.mvvm.utils

import api.Screen
import api.ScreenChange
import com.garvolor.logger.Logger
import df.k_2
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import com.garvolor.common.lifecycle.ISavedStateTracker
import com.garvolor.common.lifecycle.StartTracker
import com.garvolor.common.lifecycle.TrackerKey
import com.garvolor.common.platform.IDeviceInfoTracker
import com.garvolor.colorbynumber.domain.repository.IParcelizeRepository
import screen.IScreenTracker
import screen.ScreenTrackerState

class ScreenTracker @Inject constructor(
    private val parcelizeRepository: IParcelizeRepository,
    private val deviceInfoTracker: IDeviceInfoTracker,
    private val savedStateTracker: ISavedStateTracker
) : IScreenTracker, StartTracker<ScreenTrackerState> {

    /**
     * Replay 1 keeps the latest change for currentScreen and new collectors; with DROP_OLDEST,
     * tryEmit never fails, and a slow collector loses the oldest of its buffered changes instead.
     */
    private val screenEvents = MutableSharedFlow<ScreenChange>(
        replay = 1,
        extraBufferCapacity = 9,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    override val screenChangeFlow = screenEvents.asSharedFlow()
    private var screensByName: Map<String, Screen> = emptyMap()
    override val currentScreen: Screen?
        get() = screenEvents.replayCache.lastOrNull()?.current
    override val prevScreen: Screen?
        get() = screenEvents.replayCache.lastOrNull()?.prev

    override val state: ScreenTrackerState
        get() = parcelizeRepository.parcelizeTrackerScreen(prevScreen, currentScreen)

    override val key = TrackerKey(ScreenTracker::class.java.simpleName)

    override fun init(allClientScreens: Collection<Screen>) {
        // Screens sharing a name collapse to the last one in the collection.
        screensByName = allClientScreens.associateBy { it.name }
        savedStateTracker.register(this)
    }

    override fun onControllerOpened(controller: k_2) {
        val memoryInfo = deviceInfoTracker.memoryInfoLog
        Logger.log("${controller::class.java.simpleName} was opened, memory = $memoryInfo")
    }

    override fun restoreState(savedState: ScreenTrackerState) {
        // With no saved current screen nothing is emitted, even if a previous one was saved.
        savedState.screenCurrent?.let { screenCurrent ->
            val prevScreen = savedState.screenPrev?.let { parcelScreenPrev ->
                screensByName[parcelScreenPrev.name]
                    ?: error("Unknown screen. Check init() is called first.")
            }
            // Any saved name missing from the lookup throws IllegalStateException, which is what
            // happens if init has not run.
            val currentScreen = screensByName[screenCurrent.name]
                ?: error("Unknown screen. Check init() is called first.")
            screenEvents.tryEmit(ScreenChange(prev = prevScreen, current = currentScreen))
        }
    }

    companion object
}
