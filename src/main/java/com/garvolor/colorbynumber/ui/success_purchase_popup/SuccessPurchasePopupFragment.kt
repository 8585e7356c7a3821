/*
 * Shows the reward from a completed purchase (its image and amount), animates it into view, and
 * forwards close, claim and back to the injected actions. onScopeCreated installs the coroutine,
 * view-model, router and screen bindings, and only then injects viewModel and actions.
 * onViewCreated observes the view model's screen state. For the Opened phase it jumps straight to
 * the final look and reports the reward as received; for any other phase it enables the buttons
 * and plays the entrance animation. The glow and particle loops are bound to viewLifecycleOwner,
 * so they live with the view, not the fragment.
 */
package com.garvolor.colorbynumber.ui.success_purchase_popup

import android.animation.Animator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.distinctUntilChanged
import com.garvolor.colorbynumber.ui.core.alpha
import com.garvolor.colorbynumber.ui.core.delayAnimation
import com.garvolor.colorbynumber.ui.core.oneShot
import com.garvolor.colorbynumber.ui.core.playSequentially
import com.garvolor.colorbynumber.ui.core.playTogether
import com.garvolor.colorbynumber.ui.core.scale
import com.garvolor.colorbynumber.ui.core.BaseFragment
import com.garvolor.colorbynumber.domain.model.game_config.ShopItemConfigReward
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.oilpainting.databinding.FragmentSuccessPurchasePopupBinding
import com.garvolor.colorbynumber.ui.core.doOnStartChained
import com.garvolor.colorbynumber.ui.core.launchGlowForeverRotateAnimation
import com.garvolor.colorbynumber.ui.core.launchParticlesForeverAppearsAnimation
import com.garvolor.colorbynumber.domain.interactor.success_purchase_popup.ISuccessPurchasePopupFragmentActions
import com.garvolor.colorbynumber.domain.interactor.success_purchase_popup.ISuccessPurchasePopupFragmentInteractorDi
import com.garvolor.colorbynumber.domain.interactor.success_purchase_popup.ISuccessPurchasePopupFragmentRouter
import com.garvolor.colorbynumber.domain.interactor.success_purchase_popup.RewardPhase
import com.garvolor.colorbynumber.ui.core.Easing
import javax.inject.Inject
import com.garvolor.common.mvvm.base.scope.NodeName
import com.garvolor.colorbynumber.ui.core.GameStartNode
import com.garvolor.colorbynumber.ui.core.ScreenBindingsModule
import com.garvolor.common.coroutines.installCommonCoroutinesDependencies
import com.garvolor.common.mvvm.base.view_model.installViewModel
import com.garvolor.common.mvvm.base.view_model.toBundle
import toothpick.Scope
import toothpick.config.Module
import com.garvolor.colorbynumber.ui.core.setScale
import app.ui.show

/**
 * The popup shown after a paid purchase: the reward bought, with its entrance animation; close
 * and claim go to its interactor.
 */
class SuccessPurchasePopupFragment :
    BaseFragment() {

    @Inject
    lateinit var viewModel: ISuccessPurchasePopupFragmentViewModel

    @Inject
    lateinit var actions: ISuccessPurchasePopupFragmentActions

    private val layoutId: Int = R.layout.fragment_success_purchase_popup

    private val screenType = GameStartNode.SUCCESS_PURCHASE_POPUP

    init {
        ViewHolder()
    }

    override fun onScopeCreated(scope: Scope) {
        // Coroutine dependencies are keyed by this scope's name and get the parent scope.
        scope.installModules(installCommonCoroutinesDependencies(scope.name.toString(), scope.parentScope))
        scope.installViewModel(this)
        // The anonymous module binds the router interface to
        // SuccessPurchasePopupFragmentRouterProvider, which hands back the FragmentRouter resolved
        // from the scope.
        scope.installModules(
            ViewModelFactoryModule(),
            object : Module() { init { bind(ISuccessPurchasePopupFragmentRouter::class.java).toProvider(SuccessPurchasePopupFragmentRouterProvider::class.java) } },
            ScreenBindingsModule(this, scope, scope.name.toString(), ISuccessPurchasePopupFragmentViewModel::class.java, ISuccessPurchasePopupFragmentInteractorDi::class.java),
        )
        // Must stay last, because viewModel and actions are resolved from the bindings installed
        // above.
        scope.inject(this)
    }

    override fun onCreateInternal(savedInstanceState: Bundle?) {}

    override fun onDestroyInternal() {}

    override fun onCreateViewInternal(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(layoutId, container, false)

    override val nodeName: NodeName = screenType

    override fun onBackPressed() {
        actions.onBackPressed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentSuccessPurchasePopupBinding.bind(view)

        // disabled until the screen state arrives
        binding.close.isEnabled = false
        binding.claim.isEnabled = false

        // distinctUntilChanged drops an emission equal to the previous one. A repeated identical
        // state therefore neither restarts the entrance animation nor sends onRewardReceived
        // again.
        viewModel.screenState.distinctUntilChanged().observe(viewLifecycleOwner) {
            val cutoutView = binding.successIcon
            val glowView = binding.lightGlows

            val particles = listOf(
                binding.particle0,
                binding.particle1,
                binding.particle2,
                binding.particle3
            )
            // Particle delay of 150 ms written in nanoseconds: 150 × 1,000,000 = 150,000,000.
            val durationDelayNs = 150L * 1_000_000L

            val reward = it.state.reward
            binding.imageView.setImageResource(reward.image)
            binding.coins.text = reward.amount.toString()

            // Opened phase: the final look is applied without animation and the buttons stay off.
            // The early return keeps them from being enabled further down.
            if (it.state.savedState == RewardPhase.Opened) {
                showSuccessEffects(
                    view = cutoutView,
                    glowView = glowView,
                    particles = particles,
                    particleDelay = durationDelayNs
                )
                // Set again because an earlier emission may already have enabled them.
                binding.close.isEnabled = false
                binding.claim.isEnabled = false
                // The claimed reward has been received: the interactor closes the popup.
                actions.onRewardReceived()
                return@observe
            }

            // Any phase other than Opened, including the default Initial, makes the buttons usable
            // and plays the entrance.
            binding.close.isEnabled = true
            binding.claim.isEnabled = true

            val animation = playEntranceAnimation(
                view = cutoutView,
                glowView = glowView,
                particles = particles,
                delay = 0L,
                particleDelay = durationDelayNs
            )

            // playEntranceAnimation only builds the animator; nothing runs until start().
            animation.start()
        }

        binding.close.setOnClickListener {
            // Routed through onBackPressed, so the close button and system back take the same
            // path.
            onBackPressed()
        }

        binding.claim.setOnClickListener {
            actions.onClaimClicked()
        }
    }

    override fun onDestroyViewInternal() {
        ViewHolder()
    }

    /**
     * Builds, without starting, a sequence: a wait of delay, then three parts run together. These
     * are the onRewardAppeared callback, the glow fading to alpha 1 over 200 ms, and the icon
     * scaling 0 → 1.1 → 1 over 500 ms, where the overshoot gives the bounce. The endless glow
     * rotation and particle loop are launched from doOnStartChained hooks on the glow and scale
     * animators, not up front.
     */
    fun playEntranceAnimation(
        view: View,
        glowView: View,
        particles: List<View>,
        delay: Long,
        particleDelay: Long
    ): Animator {
        val interpolator = Easing()

        // delay, then glow fade-in and element bounce together
        return playSequentially(
            delayAnimation(delay),
            playTogether(
                oneShot {
                    actions.onRewardAppeared()
                },
                // glow
                alpha(glowView, floatArrayOf(1f), 200L, interpolator).doOnStartChained {
                    glowView.launchGlowForeverRotateAnimation(viewLifecycleOwner)
                },
                // element (bounce) and particles
                scale(view, floatArrayOf(0f, 1.1f, 1f), 500L, interpolator).doOnStartChained {
                    // show() makes the icon visible, and setScale(0f) matches the first value of
                    // the scale animation.
                    view.show()
                    view.setScale(0f)
                    view.launchParticlesForeverAppearsAnimation(viewLifecycleOwner, particles, particleDelay)
                }
            )
        )
    }

    /**
     * Applies the end state of playEntranceAnimation at once: glow at full alpha and icon visible
     * at scale 1. It starts the same endless glow and particle loops but makes no onRewardAppeared
     * call.
     */
    fun showSuccessEffects(
        view: View,
        glowView: View,
        particles: List<View>,
        particleDelay: Long
    ) {
        glowView.alpha = 1f
        glowView.launchGlowForeverRotateAnimation(viewLifecycleOwner)

        view.show()
        view.setScale(1f)

        view.launchParticlesForeverAppearsAnimation(viewLifecycleOwner, particles, particleDelay)
    }

    class ViewHolder

    companion object {
        /**
         * The phase keeps its Initial default, so a new popup takes the entrance-animation path.
         * The state travels in the fragment arguments through toBundle.
         */
        fun getInstance(reward: ShopItemConfigReward): SuccessPurchasePopupFragment {
            val args = SuccessPurchasePopupFragmentState(
                reward = reward
            )
            return SuccessPurchasePopupFragment().apply {
                arguments = args.toBundle()
            }
        }
    }
}
