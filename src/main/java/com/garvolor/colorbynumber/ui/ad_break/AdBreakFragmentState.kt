/*
 * Holds the interstitial type and the reward hints count that the interactor reads through
 * IAdBreakFragmentState. getInstance turns it into a Bundle for the fragment arguments, and
 * Parcelize writes the fields through the declared parceler.
 */
package com.garvolor.colorbynumber.ui.ad_break

import android.os.Parcelable

import com.garvolor.colorbynumber.domain.model.AdBreakInterstitialType
import com.garvolor.colorbynumber.domain.model.HintsCount

import com.garvolor.colorbynumber.domain.interactor.ad_break.IAdBreakFragmentState

import com.garvolor.colorbynumber.domain.model.HintsCountParceler

import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler

/**
 * Parcelable so it can go into fragment arguments. HintsCount is written through
 * HintsCountParceler.
 */
@Parcelize
@TypeParceler<HintsCount, HintsCountParceler>()
data class AdBreakFragmentState(
    override val interstitialType: AdBreakInterstitialType,
    override val rewardHintsCount: HintsCount,
) : Parcelable, IAdBreakFragmentState
