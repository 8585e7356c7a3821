/*
 * Passes every constructor argument unchanged to AppNavigator2 and keeps the activity as
 * hostActivity so subclasses can reach it.
 */
package app.ui.base

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.analytics.FragmentStateHost

open class BaseTransitionHandler(
    activity: FragmentActivity,
    fragmentManager: FragmentManager,
    containerId: Int,
    screenTracker: FragmentStateHost,
    currentFragment: BaseFragment,
) : AppNavigator2(
    activity,
    fragmentManager,
    containerId,
    screenTracker,
    currentFragment
) {

    protected val hostActivity = activity

}
