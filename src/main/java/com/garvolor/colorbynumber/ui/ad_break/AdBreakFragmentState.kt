package com.garvolor.colorbynumber.ui.ad_break

import android.os.Parcelable

import com.garvolor.colorbynumber.domain.model.AdBreakInterstitialType
import com.garvolor.colorbynumber.domain.model.HintsCount

import a40.EmptyState
import a40.IdleState
import com.garvolor.colorbynumber.domain.interactor.ad_break.IAdBreakFragmentState

import j10.HintsCountParceler

import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler

/**
 * Parcelable so it can go into fragment arguments. HintsCount is written through
 * HintsCountParceler, and savedState starts as EmptyState.Initial.
 */
@Parcelize
@TypeParceler<HintsCount, HintsCountParceler>()
data class AdBreakFragmentState(
    override val interstitialType: AdBreakInterstitialType,
    override val rewardHintsCount: HintsCount,
    override val savedState: EmptyState = EmptyState.Initial
) : Parcelable, IdleState<AdBreakFragmentState, EmptyState>, IAdBreakFragmentState {

    // Returns a copy with only savedState replaced; this instance is unchanged.
    override fun copyInner(state: EmptyState): AdBreakFragmentState {
        return copy(savedState = state)
    }
}
