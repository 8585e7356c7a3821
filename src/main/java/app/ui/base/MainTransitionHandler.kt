/*
 * A navigation handler for the main container that sends activity exits through the owner's router
 * and chooses transaction animations by the incoming fragment's type. The branches are checked in
 * order, so a fragment that matches an earlier type never reaches a later branch, and progress and
 * no-connection screens get no custom animation at all.
 */
package app.ui.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.analytics.FragmentStateHost
import app.calendar.CalendarFragment
import app.di.fragments.main.MyCollectionFragment
import app.di.providers.context.DevSettingsFragment
import app.news.NewsFragment
import app.settings.SettingsFragment
import app.ui.dialogs.how_to_play.HowToPlayDialog
import app.ui.dialogs.web.WebDialogFragment
import app.screen.di.StatisticsDialog
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.gallery.GalleryFragment
import com.garvolor.colorbynumber.ui.no_connection.NoConnectionFragment
import com.garvolor.colorbynumber.ui.store_progress.StoreProgressFragment
import ru.terrakok.cicerone.commands.Command

class MainTransitionHandler(
    private val owner: AppNavigator,
    activity: FragmentActivity,
    fragmentManager: FragmentManager,
    containerId: Int,
    currentFragmentHost: FragmentStateHost,
    currentFragment: BaseFragment,
) : BaseTransitionHandler(
    activity,
    fragmentManager,
    containerId,
    currentFragmentHost,
    currentFragment
) {

    /**
     * The exit is handled by owner.navigator.router and does not act on the activity directly.
     */
    override fun exitActivity() {
        owner.navigator.router.exit()
    }

    override fun setupFragmentTransaction(
        command: Command,
        currentFragment: Fragment?,
        nextFragment: Fragment?,
        fragmentTransaction: FragmentTransaction,
    ) {
        // Dialog-like screens slide: enter comes from the right and exit goes to the left, and the
        // pop animations mirror this from the left and to the right.
        if(nextFragment is HowToPlayDialog
            || nextFragment is StatisticsDialog
            || nextFragment is DevSettingsFragment
            || nextFragment is WebDialogFragment
        ) {
            fragmentTransaction.setCustomAnimations(
                R.anim.enter_from_right,
                R.anim.exit_to_left,
                R.anim.enter_from_left,
                R.anim.exit_to_right,
            )
        } else if(nextFragment is StoreProgressFragment
            || nextFragment is NoConnectionFragment
        ) {
            // shown without custom animations
        } else if (nextFragment is GalleryFragment
            || nextFragment is MyCollectionFragment
            || nextFragment is SettingsFragment
            || nextFragment is NewsFragment
            || nextFragment is CalendarFragment
        ) {
            // The top-level screens use the two-argument form, so only enter and exit fade;
            // popEnter and popExit stay at zero, and popping this transaction plays no animation.
            fragmentTransaction.setCustomAnimations(
                android.R.anim.fade_in,
                android.R.anim.fade_out
            )
        } else {
            // Any other fragment, including a null nextFragment, gets the same slide as the first
            // branch.
            fragmentTransaction.setCustomAnimations(
                R.anim.enter_from_right,
                R.anim.exit_to_left,
                R.anim.enter_from_left,
                R.anim.exit_to_right,
            )
        }
        // This is applied after every branch, including the one with no animation.
        fragmentTransaction.setReorderingAllowed(true)
    }
}
