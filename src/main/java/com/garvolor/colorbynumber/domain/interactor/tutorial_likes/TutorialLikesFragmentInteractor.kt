package com.garvolor.colorbynumber.domain.interactor.tutorial_likes

import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams
import com.garvolor.colorbynumber.domain.core.IFragmentLifecycle
import com.garvolor.colorbynumber.domain.interactor.ITutorialLikesInteractor
import com.garvolor.colorbynumber.domain.repository.IStatisticsRepository
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.common.mvvm.base.interactor.State
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import com.garvolor.common.time.TimeOutMillis
import com.garvolor.common.time.TimeOutSeconds

class TutorialLikesFragmentInteractor
@Inject
constructor(
	private val dispatchers: IDispatchers,
	private val state: State<ITutorialLikesFragmentState>,
	private val router: ITutorialLikesFragmentRouter,
	private val params: IFragmentInteractorParams,
	private val fragmentLifecycle: IFragmentLifecycle,
	fragmentAnalyticsInteractor: ITutorialLikesFragmentAnalyticsInteractor,
	private val tutorialLikesInteractor: ITutorialLikesInteractor,
	private val statisticsRepository: IStatisticsRepository
): ITutorialLikesFragmentInteractor {

	// replay = 1 lets a collector that subscribes late still receive the latest screen event.
	override val screenStateFlow =
		MutableSharedFlow<TutorialLikesFragmentScreenEvent>(replay = 1)
	private val eventFlow =
		MutableSharedFlow<State<ITutorialLikesFragmentState>.Snapshot>(replay = 1)

	// The close is reported before the router leaves the screen.
	private suspend fun closeScreen() {
		tutorialLikesInteractor.onTutorialLikeClosed()
		router.closeTutorialLikes()
	}

	override fun init(restored: Boolean) {
		// Runs synchronously, so the open is recorded before any of the coroutines below start.
		tutorialLikesInteractor.onTutorialLikeOpened()

		// Read on the calling thread before launching, so syncInnerState gets the value present at
		// init rather than a later one.
		val innerState = state.get().innerState
		params.coroutineScope.launch(dispatchers.computation) {
			syncInnerState(innerState)
		}
		params.coroutineScope.launch(dispatchers.computation) {
			observeState()
		}
		// Uses the scope's own dispatcher, unlike the other launches, which run on computation.
		params.coroutineScope.launch { handleEvents() }
		params.coroutineScope.launch(dispatchers.computation) { trackStatistics() }
	}

	// Back press is ignored on this screen
	override fun onBackPressed() {}

	override fun onDestroyView() {
		// main.immediate runs the cleanup without redispatching when already on the main thread.
		params.coroutineScope.launch(dispatchers.main.immediate) { clearOnDestroyView() }
	}

	override fun onTutorialSkip() {
		params.coroutineScope.launch { closeScreen() }
	}

	companion object {
		val showMessageTimeOut = TimeOutMillis(250)
		val longPressTimeOut = TimeOutSeconds(2)
	}
}
