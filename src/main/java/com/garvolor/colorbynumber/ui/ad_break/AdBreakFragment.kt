/*
 * Shows the ad break screen. When its scope is created, it installs coroutine dependencies, the
 * view model and the screen bindings, then injects the view model and actions into its fields.
 * Once the view exists, it binds the layout to the actions and renders each screen state from the
 * view model's LiveData. Back presses are passed to the actions. getInstance stores the
 * interstitial type and reward hints count in the arguments as an AdBreakFragmentState.
 */
package com.garvolor.colorbynumber.ui.ad_break

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.garvolor.colorbynumber.domain.interactor.ad_break.AdBreakScreenState
import com.garvolor.colorbynumber.domain.interactor.ad_break.IAdBreakFragmentInteractorDi
import com.garvolor.colorbynumber.domain.model.AdBreakInterstitialType
import com.garvolor.colorbynumber.domain.model.HintsCount
import com.garvolor.colorbynumber.oilpainting.R

import com.garvolor.colorbynumber.domain.interactor.ad_break.IAdBreakFragmentActions

import com.garvolor.colorbynumber.ui.core.BaseFragment
import com.garvolor.colorbynumber.ui.core.ScreenBindingsModule
import com.garvolor.common.coroutines.installCommonCoroutinesDependencies
import com.garvolor.common.mvvm.base.scope.NodeName

import javax.inject.Inject

import com.garvolor.colorbynumber.ui.core.GameStartNode

import toothpick.Scope

import com.garvolor.common.mvvm.base.view_model.installViewModel
import com.garvolor.common.mvvm.base.view_model.toBundle

class AdBreakFragment : BaseFragment() {

    private val layoutId: Int = R.layout.fragment_ad_break

    override val nodeName: NodeName = GameStartNode.AD_BREAK

    /**
     * Set by AdBreakFragment__MemberInjector in onScopeCreated; reading it before that throws.
     */
    @Inject
    lateinit var viewModel: IAdBreakFragmentViewModel

    @Inject
    lateinit var actions: IAdBreakFragmentActions

    /**
     * The popup's view model and interactor are bound in its own scope, then fields are injected.
     */
    override fun onScopeCreated(scope: Scope) {
        // The coroutine dependencies are named after this scope and take its parent scope.
        scope.installModules(installCommonCoroutinesDependencies(scope.name.toString(), scope.parentScope))
        scope.installViewModel(owner = this)
        // The bindings module maps the view model and interactor interfaces for this screen's
        // scope.
        scope.installModules(
            ViewModelFactoryModule(),
            ScreenBindingsModule(this, scope, scope.name.toString(), IAdBreakFragmentViewModel::class.java, IAdBreakFragmentInteractorDi::class.java),
        )
        // Injection comes last because viewModel and actions are resolved from the modules
        // installed just above.
        scope.inject(this)
    }

    override fun onCreateInternal(savedInstanceState: Bundle?) {}

    override fun onDestroyInternal() {}

    override fun onCreateViewInternal(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(layoutId, container, false)

    override fun onBackPressed() {
        // The fragment handles no back navigation itself; the actions decide what happens.
        actions.onBackPressed()
    }

    override fun onDestroyViewInternal() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new binding is made for each view, so a recreated view never keeps the old one.
        val binding = AdBreakBinding.bind(view, actions)
        // Every distinct screen state is rendered into the binding of this view; the first,
        // still loading, tells the interactor the screen is ready for its reward.
        viewModel.screenState.observe(viewLifecycleOwner) { screenState ->
            if (screenState == AdBreakScreenState.Loading) actions.onScreenReady()
            binding.updateScreenState(screenState)
        }
    }

    companion object {

        fun getInstance(
            interstitialType: AdBreakInterstitialType,
            rewardHintsCount: HintsCount
        ): AdBreakFragment {
            return AdBreakFragment().apply {
                // Because the state is held in the arguments, it survives when the fragment is
                // recreated.
                arguments = AdBreakFragmentState(interstitialType, rewardHintsCount).toBundle()
            }
        }
    }
}
