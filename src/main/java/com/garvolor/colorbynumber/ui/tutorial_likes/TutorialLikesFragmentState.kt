/*
 * Wraps a TutorialLikesState, Initial by default, in a parcelable holder that can be saved in a
 * Bundle and replaced through copyInner.
 */
package com.garvolor.colorbynumber.ui.tutorial_likes

import android.os.Parcelable
import com.garvolor.colorbynumber.domain.interactor.tutorial_likes.TutorialLikesState
import com.garvolor.colorbynumber.domain.interactor.tutorial_likes.ITutorialLikesFragmentState as TutorialLikesStateHolder
import kotlinx.parcelize.Parcelize

@Parcelize
data class TutorialLikesFragmentState(override val innerState: TutorialLikesState = TutorialLikesState.Initial) : TutorialLikesStateHolder, Parcelable {
    /**
     * Returns a new holder via copy and leaves the receiver unchanged.
     */
    override fun copyInner(innerState: TutorialLikesState): TutorialLikesFragmentState = copy(innerState = innerState)
}
