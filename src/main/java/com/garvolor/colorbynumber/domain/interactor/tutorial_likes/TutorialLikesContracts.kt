package com.garvolor.colorbynumber.domain.interactor.tutorial_likes

import com.garvolor.colorbynumber.domain.model.RectF
import kotlinx.coroutines.flow.SharedFlow

/**
 * The likes tutorial's interactor as its view model sees it: the screen events to draw.
 */
interface TutorialLikesScreenInteractor {
    val screenStateFlow: SharedFlow<TutorialLikesFragmentScreenEvent>
}

/**
 * Where the likes tutorial stands: [Initial] before its start is recorded, [LongTap] while the
 * finger asks for a long tap on the gallery's first picture, [Favorite] once the gallery's long-tap
 * mode is on and the message asks to add the picture to the favourites, [Completed] once it was
 * added (the screen then closes).
 */
enum class TutorialLikesState { Initial, LongTap, Favorite, Completed }

/** The likes tutorial's saved state: its stage. */
interface ITutorialLikesFragmentState {
    val innerState: TutorialLikesState

    fun copyInner(innerState: TutorialLikesState): ITutorialLikesFragmentState
}

/**
 * What the likes tutorial draws: its stage and the gallery's first picture to highlight (in window
 * coordinates; null while the gallery has not reported it).
 */
data class TutorialLikesFragmentScreenEvent(
    val innerState: TutorialLikesState,
    val highlightArea: RectF?,
)
