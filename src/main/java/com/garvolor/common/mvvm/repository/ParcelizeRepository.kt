/*
 * Turns two optional screens into a parcelable tracker state, copying only each screen's name into
 * a ScreenTrackerScreenName; a null screen gives a null entry.
 */
package com.garvolor.common.mvvm.repository

import com.garvolor.common.mvvm.api.IDeepLinksRouter
import repository.CommonCoroutines
import toothpick.InjectConstructor
import tracker.IEventCategoryFragmentRouter

@InjectConstructor
class ParcelizeRepository : CommonCoroutines {
    override fun parcelizeTrackerScreen(
        screenPrev: IDeepLinksRouter?,
        screenCurrent: IDeepLinksRouter?
    ): IEventCategoryFragmentRouter {
        // Only the name is kept, so the result is built from new parcelable objects rather than
        // the routers passed in.
        return ScreenTrackerSavedState(
            screenPrev = screenPrev?.name?.let { ScreenTrackerScreenName(it) },
            screenCurrent = screenCurrent?.name?.let { ScreenTrackerScreenName(it) }
        )
    }
}
