/*
 * Chooses fragment transaction animations by the type of the incoming fragment. The four listed
 * dialog and settings screens slide in, and everything else fades. Construction is handed to
 * BaseTransitionHandler.
 */
package app.ui.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.analytics.FragmentStateHost
import app.di.providers.context.DevSettingsFragment
import app.di.provider.resource.LegalNotesDialog
import app.screen.di.StatisticsDialog
import app.ui.dialogs.how_to_play.HowToPlayDialog
import com.garvolor.colorbynumber.oilpainting.R
import ru.terrakok.cicerone.commands.Command

class FragmentTransitionHandler : BaseTransitionHandler {

    constructor(
        appNavigator: AppNavigator,
        activity: FragmentActivity,
        fragmentManager: FragmentManager,
        containerId: Int,
        currentFragmentHost: FragmentStateHost,
        currentFragment: BaseFragment) : super(
        activity,
        fragmentManager,
        containerId,
        currentFragmentHost,
        currentFragment)

    override fun setupFragmentTransaction(
        command: Command,
        currentFragment: Fragment?,
        nextFragment: Fragment?,
        fragmentTransaction: FragmentTransaction,
    ) {
        // Only the next fragment's type is checked here; command and currentFragment are not read,
        // and a null nextFragment falls through to the fade branch.
        if(nextFragment is HowToPlayDialog
            || nextFragment is StatisticsDialog
            || nextFragment is LegalNotesDialog
            || nextFragment is DevSettingsFragment
        ) {
            // The arguments are enter, exit, popEnter and popExit: going forward slides in from
            // the right, and going back reverses this from the left.
            fragmentTransaction.setCustomAnimations(
                R.anim.enter_from_right,
                R.anim.exit_to_left,
                R.anim.enter_from_left,
                R.anim.exit_to_right,
            )
        } else {
            fragmentTransaction.setCustomAnimations(
                android.R.anim.fade_in,
                android.R.anim.fade_out,
                android.R.anim.fade_in,
                android.R.anim.fade_out
            )
        }
        // This is set after both branches and lets the FragmentManager reorder and merge the
        // operations in this transaction.
        fragmentTransaction.setReorderingAllowed(true)
    }
}
