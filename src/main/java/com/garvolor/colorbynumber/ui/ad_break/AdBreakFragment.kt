package com.garvolor.colorbynumber.ui.ad_break

import android.os.Bundle
import android.view.View

import com.garvolor.colorbynumber.domain.model.AdBreakInterstitialType
import com.garvolor.colorbynumber.domain.model.HintsCount
import com.garvolor.colorbynumber.oilpainting.R

import com.garvolor.colorbynumber.domain.interactor.ad_break.IAdBreakFragmentActions

import e60.BaseFragment2

import javax.inject.Inject

import m30.AdBreakBinding

import com.garvolor.colorbynumber.ui.core.GameStartNode

import toothpick.Scope

import z50.IAdBreakFragmentViewModel
import com.garvolor.common.mvvm.base.view_model.installViewModel
import com.garvolor.common.mvvm.base.view_model.toBundle

class AdBreakFragment : BaseFragment2() {

    override val layoutId: Int = R.layout.fragment_ad_break

    override val nodeName: GameStartNode = GameStartNode.AD_BREAK

    /**
     * Set by AdBreakFragment__MemberInjector during injectDependencies; reading it before that
     * throws.
     */
    @Inject
    lateinit var viewModel: IAdBreakFragmentViewModel

    @Inject
    lateinit var actions: IAdBreakFragmentActions

    init {
        // Creates a new, empty view holder
        ViewHolder()
    }

    override fun injectDependencies(scope: Scope) {
        scope.inject(this)
    }

    override fun bindViewModel(scope: Scope) {
        scope.installViewModel(this)
    }

    /**
     * Back presses go to actions instead of the default fragment handling.
     */
    override fun onBackPressed() {
        actions.onBackPressed()
    }

    override fun onDestroyViewInternal() {
        super.onDestroyViewInternal()

        ViewHolder()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = AdBreakBinding.bind(view)
        // Every distinct screen state is rendered into the binding of this view.
        observeSyncAndSafeDistinct(viewModel.screenState, "screenState") { screenState ->
            binding.updateScreenState(screenState)
        }
    }

    companion object {

        /**
         * The interstitial type and reward hint count travel in the arguments bundle, so they
         * survive when the fragment is recreated.
         */
        fun getInstance(
            interstitialType: AdBreakInterstitialType,
            rewardHintsCount: HintsCount
        ): AdBreakFragment {
            return AdBreakFragment().apply {
                arguments = AdBreakFragmentState(interstitialType, rewardHintsCount).toBundle()
            }
        }
    }

    class ViewHolder
}
