/*
 * Parcelable pair of the current and previous screen names, so navigation state fits in a Bundle.
 */
package com.garvolor.analytics.repository.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import tz.NavigationManagerSavedState

@Parcelize
data class NavigationManagerSavedStateParcelable(
    override val currentScreen: String,
    override val previousScreen: String
) : NavigationManagerSavedState, Parcelable
