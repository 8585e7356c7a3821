/*
 * Shows the game-end bucket reward popup. The fragment inflates its layout, observes the view
 * model's screen states and forwards every tap and animation milestone to actions, which drive the
 * next state. Buttons stay disabled until the Loaded state. A claim state starts an exit animation
 * that fades the controls, swaps the counter for the inventory count and flies the booster icon
 * onto the inventory icon, then reports its end back to actions. The top-level helpers below build
 * that animation from ObjectAnimators and AnimatorSets.
 */
package com.garvolor.colorbynumber.ui.game_end_rewards

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import androidx.core.animation.doOnEnd
import androidx.core.animation.doOnStart
import com.garvolor.colorbynumber.domain.interactor.game_end_rewards.IGameEndRewardsFragmentActions
import com.garvolor.colorbynumber.domain.interactor.game_end_rewards.IGameEndRewardsFragmentInteractorDi
import com.garvolor.colorbynumber.domain.interactor.game_end_rewards.RewardedVideoAdState
import com.garvolor.colorbynumber.domain.interactor.game_end_rewards.ScreenValue
import com.garvolor.colorbynumber.domain.model.BucketsCount
import com.garvolor.colorbynumber.domain.model.IImageItem
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.core.BaseFragment
import com.garvolor.colorbynumber.ui.core.GameStartNode
import com.garvolor.colorbynumber.ui.core.ScreenBindingsModule
import com.garvolor.common.coroutines.installCommonCoroutinesDependencies
import com.garvolor.common.mvvm.base.scope.NodeName
import javax.inject.Inject
import toothpick.Scope
import com.garvolor.common.mvvm.base.view_model.installViewModel
import com.garvolor.common.mvvm.base.view_model.toBundle

class GameEndRewardsFragment : BaseFragment() {
    companion object {
        /**
         * Builds the popup with its arguments stored as a bundled GameEndRewardsFragmentState, so
         * they come back with the fragment when it is recreated.
         */
        fun getInstance(
            imageItem: IImageItem,
            bucketCount: BucketsCount,
        ): GameEndRewardsFragment {
            val fragment = GameEndRewardsFragment()
            // The claimed flag starts false; the image and bucket count go through their
            // TypeParcelers.
            fragment.arguments = GameEndRewardsFragmentState(
                imageItem,
                bucketCount
            ).toBundle()
            return fragment
        }
    }

    /**
     * Both fields are filled by the member injection in onScopeCreated and must not be read before
     * it.
     */
    @Inject lateinit var actions: IGameEndRewardsFragmentActions
    @Inject lateinit var viewModel: IGameEndRewardsFragmentViewModel

    override val nodeName: NodeName = GameStartNode.GAME_END_REWARDS

    /**
     * The popup's view model and interactor are bound in its own scope, then fields are injected.
     */
    override fun onScopeCreated(scope: Scope) {
        scope.installModules(installCommonCoroutinesDependencies(scope.name.toString(), scope.parentScope))
        scope.installViewModel(owner = this)
        scope.installModules(
            ViewModelFactoryModule(),
            ScreenBindingsModule(this, scope, scope.name.toString(), IGameEndRewardsFragmentViewModel::class.java, IGameEndRewardsFragmentInteractorDi::class.java),
        )
        // Injection comes last, after every module is installed, because the fields resolve from
        // these bindings.
        scope.inject(this)
    }

    override fun onCreateInternal(savedInstanceState: Bundle?) {}

    override fun onDestroyInternal() {}

    override fun onCreateViewInternal(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_game_end_rewards, container, false)

    override fun onDestroyViewInternal() {}

    override fun onBackPressed() {
        actions.onBackPressed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The views are looked up once for each view creation; the observer and listeners below
        // capture this holder.
        val binding = ConfigState(view)

        // All three buttons start disabled and become usable only on the Loaded state; the x2
        // label is formatted with 2.
        binding.close.isEnabled = false
        binding.claim.isEnabled = false
        binding.claimX2.apply {
            isEnabled = false
            text = view.context.getString(R.string.game_end_rewards_button_claim_x, 2)
        }

        // The reward enters at once: pending shows it, ready reports the entry done with its x2
        // offer, loaded enables the buttons; a claim counts it into the inventory and then
        // reports its end.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                // No screen value yet, so the popup stays as inflated.
                ScreenValue.EmptyState -> Unit
                is ScreenValue.Pending -> {
                    // LiveData hands its latest value to each new view's observer, so a view
                    // recreated while Pending reports the start and the appearance again.
                    binding.counter.text = state.bucketsCount.value.toString()
                    actions.onRewardAppearAnimationStarted()
                    actions.onBoosterAppeared()
                }
                is ScreenValue.Ready -> {
                    binding.counter.text = state.bucketsCount.value.toString()
                    // The x2 button shows only when the ad state is a RewardedVideoAdState;
                    // otherwise it is removed from the layout.
                    binding.claimX2.visibility = if (state.adState is RewardedVideoAdState) View.VISIBLE else View.GONE
                    actions.onScreenAnimationDone(state.adState)
                }
                is ScreenValue.Loaded -> {
                    binding.close.isEnabled = true
                    binding.claim.isEnabled = true
                    binding.claimX2.isEnabled = true
                }
                is ScreenValue.Animating -> {
                    // The inventory label takes toBucketsCount now, so it is already set when the
                    // container fades in at 300 ms; multiplier 1 marks a plain claim.
                    binding.inventoryBucketsValue.text = state.toBucketsCount.value.toString()
                    createExitAnimation(binding, 1).apply { doOnEnd { actions.onClaimAnimationDone() } }.start()
                }
                is ScreenValue.Doubled -> {
                    // Same exit as a plain claim, but with multiplier 2 and ending in the x2
                    // callback.
                    binding.inventoryBucketsValue.text = state.toBucketsCount.value.toString()
                    createExitAnimation(binding, 2).apply { doOnEnd { actions.onClaimX2AnimationDone() } }.start()
                }
            }
        }

        // Each tap only notifies actions, and the view changes come back as states;
        // createExitAnimation clears these listeners.
        binding.claimX2.setOnClickListener {
            actions.onClaimX2Clicked()
        }

        binding.claim.setOnClickListener {
            actions.onClaimClicked()
        }

        binding.close.setOnClickListener {
            actions.onCloseClicked()
        }
    }

    /** The views of fragment_game_end_rewards the popup uses. */
    class ConfigState(view: View) {
        val close: View = view.findViewById(R.id.close)
        val claim: TextView = view.findViewById(R.id.claim)
        val claimX2: TextView = view.findViewById(R.id.claim_x2)
        val title: View = view.findViewById(R.id.title)
        val counter: TextView = view.findViewById(R.id.counter)
        val inventoryBucketsContainer: View = view.findViewById(R.id.inventory_buckets_container)
        val inventoryBuckets: View = view.findViewById(R.id.inventory_buckets)
        val inventoryBucketsValue: TextView = view.findViewById(R.id.inventory_buckets_value)
        val glow: View = view.findViewById(R.id.glow)
        val iconWithCounter: View = view.findViewById(R.id.icon_with_counter)
        val particle1: View = view.findViewById(R.id.particle1)
        val particle2: View = view.findViewById(R.id.particle2)
        val particle3: View = view.findViewById(R.id.particle3)
    }

    /**
     * Clears the three click listeners first, so taps during the exit reach no actions. It then
     * plays every part together, each with its own delay. The controls fade within 150 to 250 ms.
     * At 300 ms actions hears the values are hidden, and the counter swaps with the inventory over
     * 200 ms. At 500 ms the glow fades for 150 ms and the icon flies for 250 ms. At 600 ms the
     * icon hides and the particles fade. The longest parts end at 750 ms, which is when doOnEnd
     * callbacks added by the caller fire.
     */
    fun createExitAnimation(binding: ConfigState, multiplier: Int): Animator {
        binding.close.setOnClickListener(null)
        binding.claimX2.setOnClickListener(null)
        binding.claim.setOnClickListener(null)
        val interpolator = AccelerateDecelerateInterpolator()
        return playTogether(
            binding.close.alpha(floatArrayOf(0f), 150L, interpolator),
            binding.title.alpha(floatArrayOf(0f), 150L, interpolator),

            binding.claim.alpha(floatArrayOf(0f), 250L, interpolator),
            binding.claimX2.alpha(floatArrayOf(0f), 250L, interpolator),
            oneShot {
                actions.onBoostersValuesHiddenAnimationStarted()
            }.doOnStartDelayChained(300L),

            binding.counter
                .alpha(floatArrayOf(0f), 200L, interpolator, 300L),
            binding.inventoryBucketsContainer
                .alpha(floatArrayOf(1f), 200L, interpolator, 300L),

            binding.glow
                .alpha(floatArrayOf(0f), 150L, interpolator, 500L)
                .doOnEndChained {
                    // INVISIBLE keeps the glow's space in the layout.
                    binding.glow.visibility = View.INVISIBLE
                },
            moveBoosterToInventoryPosition(
                binding.iconWithCounter,
                binding.inventoryBucketsContainer,
                binding.inventoryBuckets,
                binding.inventoryBucketsValue,
                multiplier.toString(),
                250L,
                interpolator,
                500L,
            ),

            playSequentially(
                delayAnimation(600L),
                playTogether(
                    oneShot {
                        // Hidden 600 ms after the start, as the particles begin fading.
                        binding.iconWithCounter.visibility = View.INVISIBLE
                    },

                    binding.particle1.run { alpha(floatArrayOf(alpha, 0f), 150L, interpolator) },
                    binding.particle2.run { alpha(floatArrayOf(alpha, 0f), 150L, interpolator) },
                    binding.particle3.run { alpha(floatArrayOf(alpha, 0f), 150L, interpolator) },
                ),
            ),
        )
    }

}

// Animator helpers of the exit animation.

/** Fades the view to [values] over [duration], after [startDelay]. */
private fun View.alpha(values: FloatArray, duration: Long, interpolator: TimeInterpolator, startDelay: Long = 0L): Animator =
    ObjectAnimator.ofFloat(this, View.ALPHA, *values).also {
        // With a single value, the animator starts from the view's current alpha, as the one-value
        // arrays above rely on.
        it.duration = duration
        it.interpolator = interpolator
        it.startDelay = startDelay
    }

/** An animator that only runs [block] when it starts. */
private fun oneShot(block: () -> Unit): Animator = ValueAnimator.ofFloat(0f, 1f).also {
    // With zero duration the animator only marks a moment, so block runs where it starts in the
    // set, after any startDelay.
    it.duration = 0L
    it.doOnStart { block() }
}

/** Starts this animator after [delay]. */
private fun Animator.doOnStartDelayChained(delay: Long): Animator = apply { startDelay = delay }

/** Runs [block] when this animator ends. */
private fun Animator.doOnEndChained(block: () -> Unit): Animator = apply { doOnEnd { block() } }

/** Waits [duration]. */
private fun delayAnimation(duration: Long): Animator = ValueAnimator.ofFloat(0f, 1f).also { it.duration = duration }

/**
 * The set lasts as long as its longest child, counting each child's start delay.
 */
private fun playTogether(vararg animators: Animator): Animator = AnimatorSet().also { it.playTogether(*animators) }

/**
 * Each child starts when the previous one ends, so delayAnimation(600L) pushes the next group back
 * by 600 ms.
 */
private fun playSequentially(vararg animators: Animator): Animator = AnimatorSet().also { it.playSequentially(*animators) }

/**
 * Moves the booster icon onto the inventory's bucket icon after [startDelay]; when it arrives the
 * inventory shows the claim's [multiplier] next to its count.
 */
private fun moveBoosterToInventoryPosition(
    icon: View,
    inventoryContainer: View,
    inventoryIcon: View,
    inventoryValue: TextView,
    multiplier: String,
    duration: Long,
    interpolator: TimeInterpolator,
    startDelay: Long,
): Animator {
    // Both locations are read in window coordinates when the animation is built, not when it
    // starts. The difference is the translation: target (500, 1200) and origin (300, 600) give a
    // move of 200 by 600 pixels.
    val target = IntArray(2).also { inventoryIcon.getLocationInWindow(it) }
    val origin = IntArray(2).also { icon.getLocationInWindow(it) }
    return AnimatorSet().also {
        it.playTogether(
            ObjectAnimator.ofFloat(icon, View.TRANSLATION_X, (target[0] - origin[0]).toFloat()),
            ObjectAnimator.ofFloat(icon, View.TRANSLATION_Y, (target[1] - origin[1]).toFloat()),
        )
        it.duration = duration
        it.interpolator = interpolator
        it.startDelay = startDelay
        it.doOnEnd {
            inventoryContainer.alpha = 1f
            // The inventory count is read out with the claim's multiplier.
            inventoryValue.contentDescription = "x$multiplier"
        }
    }
}
