package com.garvolor.colorbynumber.navigation

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.garvolor.colorbynumber.domain.interactor.IScreenNavigationHandler
import com.garvolor.colorbynumber.ui.base.ExtendedRouter
import com.garvolor.colorbynumber.utils.IScreenTrackerUi
import ru.terrakok.cicerone.Navigator
import ru.terrakok.cicerone.android.support.SupportAppScreen
import ru.terrakok.cicerone.commands.Back
import ru.terrakok.cicerone.commands.BackTo
import ru.terrakok.cicerone.commands.Command
import ru.terrakok.cicerone.commands.Forward
import ru.terrakok.cicerone.commands.Replace

/**
 * Cicerone navigator of one container: turns the router's commands into fragment transactions in
 * [containerId] of [fragmentManager] (each screen's fragment under its screen key on the back
 * stack; one opened with add goes over the current one), or starts the screen's activity intent.
 * Tells [screenNavigationHandler] while a command runs and [screenTracker] which fragment opened.
 */
class FragmentNavigator(
    private val activity: FragmentActivity,
    private val fragmentManager: FragmentManager,
    private val containerId: Int,
    private val screenTracker: IScreenTrackerUi,
    private val screenNavigationHandler: IScreenNavigationHandler,
) : Navigator {

    override fun applyCommands(commands: Array<out Command>) {
        // Routers are also called from background coroutines (a deep link's picture opens from the
        // io dispatcher); fragment transactions run on the main thread, so such commands go there.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Handler(Looper.getMainLooper()).post { applyCommands(commands) }
            return
        }
        fragmentManager.executePendingTransactions()
        for (command in commands) {
            screenNavigationHandler.onNavigationCommandProcessing(command.javaClass.simpleName)
            applyCommand(command)
            screenNavigationHandler.onNavigationCommandFinished()
        }
    }

    private fun applyCommand(command: Command) {
        when (command) {
            is Forward -> {
                val screen = command.screen as SupportAppScreen
                if (!startActivity(screen)) {
                    commitFragment(screen, addToBackStack = true, over = command is ExtendedRouter.ForwardWithAdd)
                }
            }
            is Replace -> {
                val screen = command.screen as SupportAppScreen
                if (startActivity(screen)) {
                    activity.finish()
                } else if (fragmentManager.backStackEntryCount > 0) {
                    // Replaces the top entry: the screen under it stays on the back stack
                    fragmentManager.popBackStack()
                    commitFragment(screen, addToBackStack = true)
                } else {
                    commitFragment(screen, addToBackStack = false)
                }
            }
            is BackTo -> {
                val key = command.screen?.screenKey
                if (key != null && hasBackStackEntry(key)) {
                    fragmentManager.popBackStack(key, 0)
                } else {
                    fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                }
            }
            is Back -> {
                val dialog = fragmentManager.fragments.lastOrNull() as? DialogFragment
                if (dialog != null) {
                    dialog.dismiss()
                    // the screen beneath shows again
                    fragmentManager.fragments.lastOrNull { it !== dialog }?.let { screenTracker.submitFragmentOpened(it) }
                } else if (fragmentManager.backStackEntryCount > 0) {
                    fragmentManager.popBackStack()
                } else {
                    activity.finish()
                }
            }
        }
    }

    private fun startActivity(screen: SupportAppScreen): Boolean {
        val intent = screen.getActivityIntent(activity) ?: return false
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
        }
        return true
    }

    // [over]: the fragment is added over the container's current one, which stays beneath it.
    private fun commitFragment(screen: SupportAppScreen, addToBackStack: Boolean, over: Boolean = false) {
        val fragment: Fragment = screen.fragment
            ?: throw RuntimeException("Can't create a screen: " + screen.screenKey)
        if (fragment is DialogFragment) {
            // A dialog screen opens its own window over the current screen instead of the container
            fragment.show(fragmentManager, screen.screenKey)
            return screenTracker.submitFragmentOpened(fragment)
        }
        val transaction = fragmentManager.beginTransaction().setReorderingAllowed(true)
        if (over) transaction.add(containerId, fragment, screen.screenKey) else transaction.replace(containerId, fragment, screen.screenKey)
        if (addToBackStack) {
            transaction.addToBackStack(screen.screenKey).commit()
        } else {
            transaction.commitNow()
        }
        screenTracker.submitFragmentOpened(fragment)
    }

    private fun hasBackStackEntry(key: String): Boolean =
        (0 until fragmentManager.backStackEntryCount).any { fragmentManager.getBackStackEntryAt(it).name == key }
}
