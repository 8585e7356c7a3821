package com.renlarix.sdk.storyboard

import com.renlarix.sdk.state.mute.AdMutedState
import kotlin.jvm.internal.Lambda

// Returns a copy of the muted state with only its first property replaced.
internal class StoryboardAdRendererUpdateConfigForPageMute(private val muted: Boolean) :
    Lambda<AdMutedState>(1), (AdMutedState) -> AdMutedState {

    override fun invoke(it: AdMutedState): AdMutedState {
        // The argument is positional, so reordering AdMutedState's constructor parameters would
        // change which field gets muted.
        return it.copy(muted)
    }
}
