/*
 * Plays the ad-break popup's animations as the screen state changes: the reward fades and grows
 * in, then the hints value and the reward fade out one after the other, then the root is hidden.
 * Each start and end is reported to the actions, which move the state on, so the states must
 * arrive in that order.
 */
package com.garvolor.colorbynumber.ui.ad_break

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.widget.TextView
import androidx.core.animation.doOnEnd
import androidx.core.animation.doOnStart
import com.garvolor.colorbynumber.domain.interactor.ad_break.AdBreakScreenState
import com.garvolor.colorbynumber.domain.interactor.ad_break.IAdBreakFragmentActions
import com.garvolor.colorbynumber.oilpainting.R

/**
 * The ad-break popup's views and how each screen state shows in them: the hints reward appears
 * (then the interstitial runs), is collected (its value hides, the reward leaves), then the popup
 * is hidden. Each animation reports its start and end to the popup's actions.
 */
class AdBreakBinding private constructor(
    private val root: View,
    private val actions: IAdBreakFragmentActions,
) {
    /**
     * The reward group that appears, and later leaves, as a whole.
     */
    private val reward: View = root.findViewById(R.id.ad_break_reward)
    private val hintsValue: TextView = root.findViewById(R.id.ad_break_hints_value)

    /**
     * Each call starts a new animator set; earlier ones are not kept or cancelled here.
     */
    fun updateScreenState(screenState: AdBreakScreenState) {
        when (screenState) {
            // Setting alpha to zero keeps the reward invisible until RewardHints fades it in.
            AdBreakScreenState.Loading -> reward.alpha = 0f
            is AdBreakScreenState.RewardHints -> {
                // Fills the reward string with the hint count's value before the reward becomes
                // visible.
                hintsValue.text = root.context.getString(R.string.ad_break_reward_hints, screenState.hintsCount.value)
                // Alpha goes from 0 to 1 and both scales from 0.5 to 1, all together over 400 ms.
                AnimatorSet().apply {
                    playTogether(
                        ObjectAnimator.ofFloat(reward, View.ALPHA, 0f, 1f),
                        ObjectAnimator.ofFloat(reward, View.SCALE_X, 0.5f, 1f),
                        ObjectAnimator.ofFloat(reward, View.SCALE_Y, 0.5f, 1f),
                    )
                    duration = APPEAR_DURATION
                    doOnStart { actions.onRewardAppearAnimationStarted() }
                    doOnEnd { actions.onAnimationAppearDone() }
                }.start()
            }
            // The value fades over 300 ms, then the reward fades over another 300 ms, so collect
            // done comes after 600 ms.
            AdBreakScreenState.Collect -> {
                val valueHidden = ObjectAnimator.ofFloat(hintsValue, View.ALPHA, 1f, 0f).apply {
                    duration = COLLECT_DURATION
                    // Only the value's fade reports its start; the reward's fade reports nothing
                    // of its own.
                    doOnStart { actions.onBoostersValuesHiddenAnimationStarted() }
                }
                val rewardLeaves = ObjectAnimator.ofFloat(reward, View.ALPHA, 1f, 0f).apply {
                    duration = COLLECT_DURATION
                }
                AnimatorSet().apply {
                    playSequentially(valueHidden, rewardLeaves)
                    doOnEnd { actions.onAnimationCollectDone() }
                }.start()
            }
            // No animation here: the root is simply removed from layout.
            AdBreakScreenState.Hidden -> root.visibility = View.GONE
        }
    }

    companion object {
        /**
         * Durations are in milliseconds.
         */
        private const val APPEAR_DURATION = 400L
        private const val COLLECT_DURATION = 300L

        fun bind(view: View, actions: IAdBreakFragmentActions) = AdBreakBinding(view, actions)
    }
}
