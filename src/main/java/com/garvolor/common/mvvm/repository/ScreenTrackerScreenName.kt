/*
 * Parcelable screen identity that carries only a name, used to store screens inside
 * ScreenTrackerSavedState.
 */
package com.garvolor.common.mvvm.repository

import android.os.Parcelable
import com.garvolor.common.mvvm.api.IDeepLinksRouter
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class ScreenTrackerScreenName(
    override val name: String,
) : IDeepLinksRouter, Parcelable
