package com.garvolor.colorbynumber.ui.game_end_rewards

import android.animation.Animator
import android.os.Bundle
import android.view.View
import animation.alpha
import animation.delayAnimation
import animation.oneShot
import animation.playSequentially
import animation.playTogether
import base.BaseFragment2
import com.garvolor.colorbynumber.domain.model.BucketsCount
import com.garvolor.colorbynumber.oilpainting.R
import databinding.ConfigState
import extensions.doOnEndChained
import extensions.doOnStartDelayChained
import extensions.moveBoosterToInventoryPosition
import extensions.removeScaledClickListener
import extensions.setScaledClickListener
import interpolation.AnimInterpolator
import javax.inject.Inject
import model.ImageItem
import com.garvolor.colorbynumber.ui.core.GameStartNode
import rewards.GameEndRewardsActions
import rewards.GameEndScreenState
import routing.IAdBreakFragmentRouter
import strings.getStringWithParams
import toothpick.Scope
import viewmodel.FrontImageLayerActor
import com.garvolor.common.mvvm.base.view_model.installViewModel
import com.garvolor.common.mvvm.base.view_model.toBundle

/**
 * Game-end rewards screen; its arguments hold a GameEndRewardsFragmentState.
 */
class GameEndRewardsFragment : BaseFragment2() {
    companion object {
        fun getInstance(
            imageItem: ImageItem,
            bucketCount: BucketsCount,
        ): GameEndRewardsFragment {
            val fragment = GameEndRewardsFragment()
            // screenState starts as null; the image and bucket count go through their
            // TypeParcelers.
            fragment.arguments = toBundle(
                GameEndRewardsFragmentState(
                    imageItem,
                    bucketCount
                )
            )
            return fragment
        }
    }

    @Inject lateinit var actions: GameEndRewardsActions
    @Inject lateinit var viewModel: FrontImageLayerActor

    private val layoutId = R.layout.fragment_game_end_rewards
    private val screen = GameStartNode.GAME_END_REWARDS

    override fun injectMembers(scope: Scope) {
        scope.inject(this)
    }

    override fun installViewModel(scope: Scope) {
        installViewModel(scope, this)
    }

    override fun getNodeName(): IAdBreakFragmentRouter = screen

    override fun getLayoutResId(): Int = layoutId

    override fun onBackPressed() {
        actions.onBackPressed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = ConfigState.bind(view)

        // All three buttons stay disabled until the entry animation is done, so claim or close
        // can't fire mid-entry.
        binding.close.isEnabled = false
        binding.claim.isEnabled = false
        binding.claimX2.apply {
            isEnabled = false
            text = view.context.getStringWithParams(R.string.game_end_rewards_button_claim_x, 2)
        }

        // Only ANIMATION_ENTRY_DONE changes the view. The other states leave the buttons as they
        // are.
        observeSyncAndSafeDistinct(viewModel.state, "state") { state ->
            when (state) {
                GameEndScreenState.ANIMATION_ENTRY_PLAY -> {
                    // do nothing
                }
                GameEndScreenState.ANIMATION_ENTRY_DONE -> {
                    binding.close.isEnabled = true
                    binding.claim.isEnabled = true
                    binding.claimX2.isEnabled = true
                }
                GameEndScreenState.ANIMATION_EXIT_PLAY -> {
                    // do nothing
                }
                GameEndScreenState.ANIMATION_EXIT_DONE -> {
                    // do nothing
                }
                else -> Unit
            }
        }

        binding.claimX2.setScaledClickListener {
            actions.onDoubleButtonClick()
        }

        binding.claim.setScaledClickListener {
            actions.onClaimButtonClick()
        }

        binding.close.setScaledClickListener {
            actions.onCloseButtonClick()
        }
    }

    /**
     * Builds the exit animator without starting it. Click listeners are removed first, so the
     * caller runs no second claim or close during the exit. Buttons and title fade first. The
     * counter and inventory cross-fade and onExitAnimationMainCounterStart fires. The glow fades
     * while the booster moves into the inventory showing the multiplier. Last, the icon is hidden
     * and the particles fade from their current alpha.
     */
    fun createExitAnimation(binding: ConfigState, multiplier: Int): Animator {
        binding.close.removeScaledClickListener()
        binding.claimX2.removeScaledClickListener()
        binding.claim.removeScaledClickListener()
        val interpolator = AnimInterpolator()
        return playTogether(
            binding.close.alpha(floatArrayOf(0f), 150L, interpolator),
            binding.title.alpha(floatArrayOf(0f), 150L, interpolator),

            binding.claim.alpha(floatArrayOf(0f), 250L, interpolator),
            binding.claimX2.alpha(floatArrayOf(0f), 250L, interpolator),
            oneShot {
                actions.onExitAnimationMainCounterStart()
            }.doOnStartDelayChained(300L),

            binding.counter
                .alpha(floatArrayOf(0f), 200L, interpolator, 300L),
            binding.inventoryBucketsContainer
                .alpha(floatArrayOf(1f), 200L, interpolator, 300L),

            binding.glow
                .alpha(floatArrayOf(0f), 150L, interpolator, 500L)
                .doOnEndChained {
                    // INVISIBLE rather than GONE, so the glow keeps its layout space.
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
                        // Runs only after the 600 ms delay in this sequence.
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
