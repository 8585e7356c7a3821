/*
 * Shows the rate-app popup and runs it as a small state machine. Commands from the view model move
 * viewState from Initial through ReadyToSelectStars and SelectedStars to ReviewShown, and Close is
 * accepted from any state. Dependencies come from the Toothpick scope prepared in onScopeCreated,
 * and clicks go back to the view model or the actions interactor. updateViewState is the single
 * gate for every transition and throws when a command arrives in a state that has no handler for
 * it, so commands must come in that order.
 */
package com.garvolor.colorbynumber.ui.rate_app_popup

import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import com.garvolor.colorbynumber.domain.interactor.rate_app_popup.IRateAppPopupFragmentInteractor
import com.garvolor.colorbynumber.domain.interactor.rate_app_popup.IRateAppPopupFragmentInteractorDi
import com.garvolor.colorbynumber.domain.interactor.rate_app_popup.IRateAppPopupFragmentRouter
import com.garvolor.colorbynumber.domain.interactor.rate_app_popup.RateAppPopupViewCommand
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.core.BaseFragment
import javax.inject.Inject
import com.garvolor.colorbynumber.oilpainting.databinding.FragmentRateAppPopupBinding
import com.garvolor.colorbynumber.ui.core.GameStartNode
import com.garvolor.colorbynumber.ui.core.ScreenBindingsModule
import com.garvolor.common.coroutines.installCommonCoroutinesDependencies
import com.garvolor.common.mvvm.base.scope.NodeName
import com.garvolor.common.mvvm.base.view_model.installViewModel
import com.garvolor.common.mvvm.base.view_model.toBundle
import toothpick.Scope
import toothpick.config.Module

class RateAppPopupFragment : BaseFragment() {

    @Inject
    lateinit var actions: IRateAppPopupFragmentInteractor

    @Inject
    lateinit var viewModel: IRateAppPopupFragmentViewModel

    override val nodeName: NodeName = GameStartNode.RATE_APP_POPUP

    /**
     * Reset to Initial when the view is destroyed, so a recreated view accepts ShowStars again.
     */
    private var viewState: ViewState = ViewState.Initial

    /**
     * Order matters: the coroutine and view model bindings go in first, and inject runs last, once
     * every module is installed, so the lateinit fields resolve from all of them.
     */
    override fun onScopeCreated(scope: Scope) {
        scope.installModules(installCommonCoroutinesDependencies(scope.name.toString(), scope.parentScope))
        scope.installViewModel(this)
        // The anonymous module binds the router interface to RateAppPopupFragmentRouterProvider,
        // which hands out the injected FragmentRouter.
        scope.installModules(
            ViewModelFactoryModule(),
            object : Module() { init { bind(IRateAppPopupFragmentRouter::class.java).toProvider(RateAppPopupFragmentRouterProvider::class.java) } },
            ScreenBindingsModule(this, scope, scope.name.toString(), IRateAppPopupFragmentViewModel::class.java, IRateAppPopupFragmentInteractorDi::class.java),
        )
        scope.inject(this)
    }

    override fun onCreateInternal(savedInstanceState: Bundle?) {}

    override fun onDestroyInternal() {}

    override fun onCreateViewInternal(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_rate_app_popup, container, false)

    override fun onBackPressed() = actions.onBackPressed()

    override fun onDestroyViewInternal() {
        viewState = ViewState.Initial
    }

    /**
     * Hides the view by alpha and blocks its clicks; it stays in the layout, so its space is kept.
     */
    fun disableView(view: View) {
        view.alpha = 0f
        view.isEnabled = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentRateAppPopupBinding.bind(view)

        // Clips the container and its children to the outline of its background drawable.
        binding.scaledContainer.outlineProvider = ViewOutlineProvider.BACKGROUND
        binding.scaledContainer.clipToOutline = true

        // Close is wired once here, while the other buttons are wired only when their state is
        // reached.
        binding.close.setOnClickListener { actions.onCloseClicked() }

        // Observed with the view's lifecycle, so commands stop with the view; each command passes
        // through updateViewState.
        viewModel.commands.observe(viewLifecycleOwner) { command ->
            when (command) {
                is RateAppPopupViewCommand.ShowStars -> updateViewState(
                    initial = {
                        updateSubmitState(binding, command.animate)
                        setStarClickListeners(binding)
                        ViewState.ReadyToSelectStars
                    },
                )
                is RateAppPopupViewCommand.SelectStars -> {
                    // Shared by the first pick and any later change. For example, with
                    // selectedStars = 3, stars 1 to 3 go to alpha 1 and stars 4 and 5 go to 0, and
                    // submit becomes fully visible and enabled.
                    val selectStars: (ViewState) -> ViewState = {
                        for (star in 1..5) {
                            // When not animating, createFadeAnimator sets the alpha at once and
                            // returns null, so start is skipped.
                            createFadeAnimator(binding, star, star <= command.selectedStars, command.animate)?.start()
                        }
                        binding.submitStars.alpha = 1f
                        binding.submitStars.isEnabled = true
                        ViewState.SelectedStars(command.selectedStars)
                    }
                    // Stars arriving before ShowStars are rejected: the Initial handler returns
                    // null, which makes updateViewState throw.
                    updateViewState(
                        initial = { null },
                        readyToSelectStars = selectStars,
                        selectedStars = selectStars,
                    )
                }
                // The review is reachable only from SelectedStars; from any other state
                // updateViewState throws.
                RateAppPopupViewCommand.ShowReview -> updateViewState(
                    initial = { null },
                    selectedStars = {
                        setFeedbackClickListeners(binding)
                        ViewState.ReviewShown
                    },
                )
                RateAppPopupViewCommand.Close -> {
                    // Accepted in every state, Closed included. It removes every click listener
                    // this fragment set and hides and disables submit, so no click reaches the
                    // view model after closing.
                    val close: (ViewState) -> ViewState = {
                        onViewDestroyed(binding)
                        disableView(binding.submitStars)
                        ViewState.Closed
                    }
                    updateViewState(close, close, close, close, close)
                }
                // None and Loading change nothing on the view.
                else -> Unit
            }
        }
    }

    // Dims and disables the submit button, then shows the container (animated or at once).
    fun updateSubmitState(binding: FragmentRateAppPopupBinding, animate: Boolean) {
        with (binding) {
            submitStars.alpha = 0.5f
            submitStars.isEnabled = false
            // The animator from animate() starts on its own, so nothing is started here; the early
            // return skips the instant alpha.
            if (animate) {
                scaledContainer.animate().alpha(1f).setDuration(200L)
                return
            }
            scaledContainer.alpha = 1f
        }
    }

    /**
     * Wired only once the review is shown, so these buttons do nothing before then.
     */
    fun setFeedbackClickListeners(binding: FragmentRateAppPopupBinding) {
        binding.leaveFeedback.setOnClickListener { viewModel.onLeaveFeedbackClicked() }
        binding.notNow.setOnClickListener { viewModel.onNotNowClicked() }
    }

    /**
     * Wired on ShowStars; the star numbers 1 to 5 passed here are the same range
     * createFadeAnimator accepts.
     */
    fun setStarClickListeners(binding: FragmentRateAppPopupBinding) {
        binding.star1.setOnClickListener { viewModel.onStarClicked(1) }
        binding.star2.setOnClickListener { viewModel.onStarClicked(2) }
        binding.star3.setOnClickListener { viewModel.onStarClicked(3) }
        binding.star4.setOnClickListener { viewModel.onStarClicked(4) }
        binding.star5.setOnClickListener { viewModel.onStarClicked(5) }
        binding.submitStars.setOnClickListener { viewModel.onSubmitStarsClicked() }
    }

    // Runs the handler for the current view state; a missing handler or a null result is an invalid transition.
    fun updateViewState(
        initial: (ViewState.Initial) -> ViewState?,
        readyToSelectStars: ((ViewState.ReadyToSelectStars) -> ViewState?)? = null,
        selectedStars: ((ViewState.SelectedStars) -> ViewState?)? = null,
        reviewShown: ((ViewState.ReviewShown) -> ViewState?)? = null,
        closed: ((ViewState.Closed) -> ViewState?)? = null,
    ) {
        // The casts only narrow singleton objects that are matched by equality; SelectedStars is
        // matched by type because it carries a count. When the throw fires, viewState keeps its
        // old value.
        viewState = when (val state = viewState) {
            ViewState.Initial -> initial(state as ViewState.Initial)
            ViewState.ReadyToSelectStars -> readyToSelectStars?.invoke(state as ViewState.ReadyToSelectStars)
            is ViewState.SelectedStars -> selectedStars?.invoke(state)
            ViewState.ReviewShown -> reviewShown?.invoke(state as ViewState.ReviewShown)
            ViewState.Closed -> closed?.invoke(state as ViewState.Closed)
        } ?: throw IllegalStateException()
    }

    /**
     * Maps 1 to 5 onto the star views; any other index throws. When animating, it returns an
     * unstarted 200 ms alpha animator that the caller must start. Otherwise it sets the alpha at
     * once and returns null.
     */
    fun createFadeAnimator(binding: FragmentRateAppPopupBinding, index: Int, fadeIn: Boolean, animate: Boolean): Animator? {
        return when (index) {
            1 -> binding.star1
            2 -> binding.star2
            3 -> binding.star3
            4 -> binding.star4
            5 -> binding.star5
            else -> throw IllegalStateException()
        }.let {
            val targetAlpha = if (fadeIn) 1f else 0f
            if (animate) {
                ObjectAnimator.ofFloat(it, View.ALPHA, targetAlpha).setDuration(200L)
            } else {
                it.alpha = targetAlpha
                null
            }
        }

    }

    /**
     * Detaches every click listener this fragment sets, so a late click cannot reach the view
     * model or the interactor.
     */
    fun onViewDestroyed(binding: FragmentRateAppPopupBinding) {
        binding.star1.setOnClickListener(null)
        binding.star2.setOnClickListener(null)
        binding.star3.setOnClickListener(null)
        binding.star4.setOnClickListener(null)
        binding.star5.setOnClickListener(null)
        binding.submitStars.setOnClickListener(null)
        binding.close.setOnClickListener(null)
        binding.leaveFeedback.setOnClickListener(null)
        binding.notNow.setOnClickListener(null)
    }

    /**
     * States used by updateViewState; only SelectedStars holds data, the star count last selected.
     */
    sealed class ViewState {

        object Initial : ViewState()

        object ReadyToSelectStars : ViewState()

        data class SelectedStars(val selectedStars: Int) : ViewState()

        object ReviewShown : ViewState()

        object Closed : ViewState()
    }

    companion object {
        /**
         * Creates the fragment with a default RateAppPopupFragmentState as its arguments bundle.
         */
        fun getInstance(): RateAppPopupFragment =
            RateAppPopupFragment().apply { arguments = RateAppPopupFragmentState().toBundle() }
    }

}
