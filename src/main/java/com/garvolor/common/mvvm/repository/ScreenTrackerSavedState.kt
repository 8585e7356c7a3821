/*
 * Parcelable holder of the previous and current screen names that ParcelizeRepository returns;
 * either one may be null.
 */
package com.garvolor.common.mvvm.repository

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import tracker.IEventCategoryFragmentRouter

@Parcelize
internal data class ScreenTrackerSavedState(
    override val screenPrev: ScreenTrackerScreenName?,
    override val screenCurrent: ScreenTrackerScreenName?,
) : IEventCategoryFragmentRouter, Parcelable
