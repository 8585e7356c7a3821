/*
 * Chooses the enter, exit, pop-enter and pop-exit animations for each fragment transaction based
 * on the type of the fragment being shown. Other transaction handling is left to
 * BaseTransitionHandler, which receives all constructor arguments except host. host is kept only
 * for the phone check on web dialogs.
 */
package app.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.di.providers.context.DevSettingsFragment
import app.di.viewmodel.SplashFragment
import app.di.provider.resource.LegalNotesDialog
import app.screen.di.StatisticsDialog
import app.ui.base.BaseTransitionHandler
import app.ui.dialogs.how_to_play.HowToPlayDialog
import app.ui.dialogs.web.WebDialogFragment
import app.analytics.FragmentStateHost
import app.startup.data.SettingsStore
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.seldazo.SeldaZoFragment
import ru.terrakok.cicerone.commands.Command

class FragmentTransitionAnimator(
    private val host: HostFragment,
    activity: FragmentActivity,
    fragmentManager: FragmentManager,
    containerId: Int,
    fragmentTracker: FragmentStateHost
) : BaseTransitionHandler(activity, fragmentManager, containerId, fragmentTracker, null) {

    /**
     * The branches are tried in order, so a fragment gets the first matching style. A null
     * toFragment matches none of the types and ends in the fade branch.
     */
    override fun setupFragmentTransaction(
        command: Command,
        fromFragment: Fragment?,
        toFragment: Fragment?,
        fragmentTransaction: FragmentTransaction
    ) {
        if (toFragment is SplashFragment) {
            // No additional animations for the splash fragment
        } else if (toFragment is WebDialogFragment) {
            // Only on phones does a web dialog slide up from the bottom and back down on pop. The
            // zeros leave exit and pop-enter unanimated, and other device types get no custom
            // animation.
            if (host.owner.galleryController.deviceType == SettingsStore.DeviceType.PHONE) {
                fragmentTransaction.setCustomAnimations(
                    R.anim.enter_from_bottom,
                    0,
                    0,
                    R.anim.exit_to_bottom
                )
            }
        } else {
            when (toFragment) {
                is SeldaZoFragment -> {
                    // No additional animations for the game scope fragment
                }
                is LegalNotesDialog,
                is StatisticsDialog,
                is HowToPlayDialog,
                is DevSettingsFragment -> {
                    // These four dialogs slide in from the right, pushing the old screen left, and
                    // slide back out to the right on pop.
                    fragmentTransaction.setCustomAnimations(
                        R.anim.enter_from_right,
                        R.anim.exit_to_left,
                        R.anim.enter_from_left,
                        R.anim.exit_to_right
                    )
                }
                else -> {
                    fragmentTransaction.setCustomAnimations(
                        android.R.anim.fade_in,
                        android.R.anim.fade_out,
                        android.R.anim.fade_in,
                        android.R.anim.fade_out
                    )
                }
            }
        }
        // This runs after every branch, so reordering is off even when no animation was set.
        fragmentTransaction.setReorderingAllowed(false)
    }
}
