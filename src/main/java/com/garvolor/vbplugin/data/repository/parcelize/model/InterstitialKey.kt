/*
 * Identifies an interstitial by screen key and a placement string; unless a placement is passed,
 * it is built from that string, and both are parcelled.
 */
package com.garvolor.vbplugin.data.repository.parcelize.model

import android.os.Parcelable

import interstitial.InterstitialKeyProvider

import kotlinx.parcelize.Parcelize

@Parcelize data class InterstitialKey(
    override val screenKey: String,
    val _placement: String,
    override val placement: InterstitialPlacement = InterstitialPlacement(_placement)
) : InterstitialKeyProvider, Parcelable
