/*
 * Chooses animations for fragment transactions by the type of the destination fragment when the
 * base handler switches screens.
 */
package app.seldazo

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.analytics.FragmentStateHost
import app.ui.base.BaseFragment
import app.ui.base.BaseTransitionHandler
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.gameend.GameEndFragment
import com.garvolor.colorbynumber.ui.gamescene.GameSceneFragment

    class SeldaZoTransition(
    activity: FragmentActivity,
    fragmentManager: FragmentManager,
    containerId: Int,
    screenTracker: FragmentStateHost,
    fragment: BaseFragment,
) : BaseTransitionHandler(activity, fragmentManager, containerId, screenTracker, fragment) {

    override fun setupFragmentTransaction(
        command: z.a.a.e.c,
        fromFragment: Fragment?,
        toFragment: Fragment?,
        ft: FragmentTransaction
    ) {
        // The game end screen slides in from the right, and on pop the animations run in reverse:
        // it enters from the left and exits to the right.
        if (toFragment is GameEndFragment) {
            ft.setCustomAnimations(
                R.anim.enter_from_right,
                R.anim.exit_to_left,
                R.anim.enter_from_left,
                R.anim.exit_to_right
            )
        } else if (toFragment !is GameSceneFragment) {
            // Every destination other than GameEndFragment and GameSceneFragment fades in both
            // directions, while GameSceneFragment gets no custom animation here.
            ft.setCustomAnimations(
                android.R.anim.fade_in,
                android.R.anim.fade_out,
                android.R.anim.fade_in,
                android.R.anim.fade_out
            )
        }
        // Reordering is disabled for every transaction, so its operations run exactly in the order
        // they were added.
        ft.setReorderingAllowed(false)
    }
}
