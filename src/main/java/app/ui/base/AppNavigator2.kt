/*
 * Executes navigation commands for one activity. Each batch first copies the FragmentManager's
 * back-stack entry names into backStack. Each command then starts an activity, shows a dialog, or
 * replaces or adds a fragment in containerId, and updates that copy as it goes. Two back-stack
 * listeners registered at construction pass the newly visible fragment to screenTracker: one as a
 * tracker found through wrapper chains, one as the deepest child fragment.
 * isTopFragmentReplaceable gates forward moves by comparing Prioritized values and may pop the
 * current top as a side effect.
 */
package app.ui.base

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.analytics.FragmentStateHost
import app.screens.DialogScreen
import app.ui.base.BaseFragment.ChildFragmentHolder
import app.ui.base.BaseFragment.ScreenLifecycleListener
import ru.terrakok.cicerone.Navigator
import ru.terrakok.cicerone.Screen
import ru.terrakok.cicerone.android.support.SupportAppScreen
import ru.terrakok.cicerone.commands.Back
import ru.terrakok.cicerone.commands.BackTo
import ru.terrakok.cicerone.commands.Command
import ru.terrakok.cicerone.commands.Forward
import ru.terrakok.cicerone.commands.Replace
import java.util.LinkedList

open class AppNavigator2(
    val activity: FragmentActivity,
    val fragmentManager: FragmentManager,
    val containerId: Int,
    val screenTracker: FragmentStateHost,
    hostFragment: BaseFragment
) : Navigator {

    /**
     * Copy of the back-stack entry names, rebuilt at the start of every applyCommands call. goBack
     * and the Replace and BackTo branches read it with !!, so they need applyCommands to have run
     * at least once.
     */
    var backStack: LinkedList<String>? = null

    init {
        // 백스택이 바뀌면 상단 Fragment를 화면 추적기에 설정
        fragmentManager.addOnBackStackChangedListener {
            // The last entry of fragments is taken as the top. An empty list gives null, and
            // nothing is tracked.
            val topFragment = fragmentManager.fragments
                .getOrNull(fragmentManager.fragments.size - 1)
            if (topFragment != null) {
                when (topFragment) {
                    is ScreenLifecycleListener -> {
                        screenTracker.setTracker(topFragment)
                    }

                    is ChildFragmentHolder -> {
                        // Unwraps nested holders until it reaches a fragment that is not a holder.
                        // Only that innermost fragment is tracked, and only if it is a
                        // ScreenLifecycleListener.
                        var wrappedFragment = topFragment.getWrappedFragment()
                        while (wrappedFragment is ChildFragmentHolder) {
                            wrappedFragment = wrappedFragment.getWrappedFragment()
                        }
                        if (wrappedFragment is ScreenLifecycleListener) {
                            screenTracker.setTracker(wrappedFragment)
                        }
                    }
                }

            }
        }
        // 백스택이 바뀌면 가장 안쪽의 상단 Fragment를 현재 화면으로 알림
        fragmentManager.addOnBackStackChangedListener {
            // Unlike the listener above, this one descends into child fragment managers, so the
            // current fragment may be a child rather than the container's top.
            val topFragment = findTopFragment(fragmentManager)
            if (topFragment != null) {
                screenTracker.setCurrentFragment(topFragment)
            }
        }
    }

    override fun applyCommands(commands: Array<out Command>) {
        // Runs queued transactions first, so the entry count and names read below include every
        // earlier commit.
        fragmentManager.executePendingTransactions()
        backStack = LinkedList()
        val stackSize = fragmentManager.backStackEntryCount
        for (i in 0 until stackSize) {
            // Entries without a name are recorded as "empty". This keeps positions aligned with
            // the FragmentManager, although BackTo cannot find such entries by key.
            backStack!!.add(fragmentManager.getBackStackEntryAt(i).name ?: "empty")
        }
        for (command in commands) {
            when (command) {
                is Forward -> {
                    val screen = command.screen as SupportAppScreen
                    // A screen that yields an intent is launched as an activity, and the fragment
                    // path is skipped.
                    val activityIntent = screen.getActivityIntent(activity)
                    if (activityIntent != null) {
                        val options = createIntentBundle(command, activityIntent)
                        startActivitySafely(screen, activityIntent, options)
                    } else {
                        // Dialog screens are shown through the host activity's own fragment
                        // manager under their screen key and are not added to backStack.
                        val navigator = this as AppNavigator
                        val dialogScreen = command.screen as? DialogScreen
                        if (dialogScreen != null) {
                            dialogScreen.createDialog()
                                .show(navigator.hostActivity.supportFragmentManager, dialogScreen.screenKey)
                        } else {
                            val fragmentScreen = command.screen as SupportAppScreen
                            val fragment = createFragment(fragmentScreen)
                            // If the top fragment blocks the move, the command is dropped with no
                            // other effect. The check itself may pop the top.
                            if (isTopFragmentReplaceable(fragment)) {
                                val transaction = fragmentManager.beginTransaction()
                                setupFragmentTransaction(
                                    command,
                                    fragmentManager.findFragmentById(containerId),
                                    fragment,
                                    transaction
                                )
                                // replace removes the fragment currently in the container. The
                                // back-stack name is the screen key, which BackTo later looks up.
                                transaction.replace(containerId, fragment, null)
                                transaction.addToBackStack(fragmentScreen.screenKey)
                                transaction.commit()
                                // The copy is updated by hand because commit runs asynchronously,
                                // and the copy is not rebuilt until the next batch.
                                backStack!!.add(fragmentScreen.screenKey)
                            }
                        }
                    }
                }

                is ScreenCommandWrapper -> {
                    val screen = command.screen as SupportAppScreen
                    val activityIntent = screen.getActivityIntent(activity)
                    if (activityIntent != null) {
                        val options = createIntentBundle(command, activityIntent)
                        startActivitySafely(screen, activityIntent, options)
                    } else {
                        val fragmentScreen = command.screen as SupportAppScreen
                        val fragment = createFragment(fragmentScreen)
                        if (isTopFragmentReplaceable(fragment)) {
                            val transaction = fragmentManager.beginTransaction()
                            setupFragmentTransaction(
                                command,
                                fragmentManager.findFragmentById(containerId),
                                fragment,
                                transaction
                            )
                            // Unlike Forward, add keeps the previous fragment in the container
                            // underneath the new one.
                            transaction.add(containerId, fragment)
                            transaction.addToBackStack(fragmentScreen.screenKey)
                            transaction.commit()
                            backStack!!.add(fragmentScreen.screenKey)
                        }
                    }
                }

                is Replace -> {
                    val screen = command.screen as SupportAppScreen
                    val activityIntent = screen.getActivityIntent(activity)
                    if (activityIntent != null) {
                        val options = createIntentBundle(command, activityIntent)
                        startActivitySafely(screen, activityIntent, options)
                        // The current activity is finished after the new one starts, so the new
                        // activity takes its place.
                        activity.finish()
                    } else {
                        val fragmentScreen = command.screen as SupportAppScreen
                        val fragment = createFragment(fragmentScreen)
                        // When there is a back stack, the top entry is popped and the new screen
                        // pushed under its own key, so the depth stays the same. For example, [A,
                        // B] becomes [A, C].
                        if (backStack!!.size > 0) {
                            fragmentManager.popBackStack()
                            backStack!!.removeLast()
                            val transaction = fragmentManager.beginTransaction()
                            setupFragmentTransaction(
                                command,
                                fragmentManager.findFragmentById(containerId),
                                fragment,
                                transaction
                            )
                            transaction.replace(containerId, fragment, null)
                            transaction.addToBackStack(fragmentScreen.screenKey)
                            transaction.commit()
                            backStack!!.add(fragmentScreen.screenKey)
                        } else {
                            val transaction = fragmentManager.beginTransaction()
                            setupFragmentTransaction(
                                command,
                                fragmentManager.findFragmentById(containerId),
                                fragment,
                                transaction
                            )
                            transaction.replace(containerId, fragment, null)
                            // This replace is not added to the back stack, so neither back-stack
                            // listener fires. commitNow and the tracker calls below do their work
                            // directly instead.
                            transaction.commitNow()
                            if (fragment is ScreenLifecycleListener) {
                                screenTracker.setTracker(fragment)
                            }
                            screenTracker.setCurrentFragment(fragment)
                        }
                    }
                }

                is BackTo -> {
                    val screen = command.screen
                    if (screen == null) {
                        // A null screen means going back to the root: every entry is popped.
                        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                        backStack!!.clear()
                    } else {
                        val screenKey = screen.screenKey
                        val index = backStack?.indexOf(screenKey) ?: -1
                        val size = backStack?.size ?: 0
                        if (index != -1) {
                            // Keeps entries up to and including the target. For example, backStack
                            // [A, B, C, D] with target B gives index 1 and size 4, so i runs from
                            // 1 to 2 and removes D and C. popBackStack with flag 0 then pops back
                            // to B without removing B.
                            for (i in 1 until size - index) {
                                backStack!!.removeLast()
                            }
                            fragmentManager.popBackStack(screenKey, 0)
                        } else {
                            // 백스택에 없는 화면이면 루트로 돌아간다
                            command.screen as SupportAppScreen
                            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                            backStack!!.clear()
                        }
                    }
                }

                is Back -> {
                    // Pops one entry, or finishes the activity when the copy is empty.
                    goBack()
                }
            }
        }
    }

    open fun exitActivity() {
        activity.finish()
    }

    /**
     * Starts the activity only when some activity resolves the intent; otherwise the command has
     * no effect.
     */
    fun startActivitySafely(screen: SupportAppScreen, intent: Intent, options: Bundle?) {
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent, options)
        }
    }


    /**
     * Throws with the screen key when the screen supplies no fragment.
     */
    fun createFragment(screen: SupportAppScreen): Fragment {
        val fragment = screen.fragment
            ?: throw RuntimeException("Can't create a screen: " + screen.screenKey)
        return fragment
    }

    fun goBack() {
        // Checks the copy rather than the FragmentManager, so pops already issued in this batch
        // are counted.
        if (backStack!!.size > 0) {
            fragmentManager.popBackStack()
            backStack!!.removeLast()
        } else {
            exitActivity()
        }
    }

    /**
     * Recursive. It takes the last fragment, unwraps one holder level, then searches that
     * fragment's child manager. For example, if top holder H wraps W and W's child manager holds C
     * with no children, C is returned; if W has no children, W is returned.
     */
    fun findTopFragment(manager: FragmentManager): Fragment? {
        var topFragment = manager.fragments
            .getOrNull(manager.fragments.size - 1)
        if (topFragment != null) {
            if (topFragment is ChildFragmentHolder) {
                topFragment = topFragment.getWrappedFragment()
            }
            if (topFragment != null) {
                val childFragment = findTopFragment(topFragment.childFragmentManager)
                if (childFragment != null) {
                    topFragment = childFragment
                }
            }
        }
        return topFragment
    }

    fun isTopFragmentReplaceable(fragment: Fragment?): Boolean {
        // An empty container always allows the move.
        val topFragment = fragmentManager.fragments
            .getOrNull(fragmentManager.fragments.size - 1) ?: return true
        val prioritizedTop =
            topFragment as? Prioritized
        val prioritizedFragment =
            fragment as? Prioritized
        // The check applies only when both fragments are Prioritized; otherwise the result is
        // true. For example, if the top has priority value 2 and the new fragment 1, the result is
        // false. A new fragment with value 2 or 3 pops a ready top via goBack and returns true,
        // but returns false if the top is not ready.
        return prioritizedTop?.let { topPriority ->
            prioritizedFragment?.let { fragmentPriority ->
                if (fragmentPriority.getPriority().value < topPriority.getPriority().value) {
                    false
                } else {
                    if (topPriority.isReady()) {
                        goBack()
                    }
                    topPriority.isReady()
                }
            }
        }
            ?: true
    }

    /**
     * No options are passed to startActivity.
     */
    fun createIntentBundle(command: Command, activityIntent: Intent): Bundle? =
        null

    /**
     * Receives the current container fragment, or null, before the new fragment is placed. The
     * base version throws, so every fragment path in applyCommands needs an override.
     */
    open fun setupFragmentTransaction(
        command: Command,
        currentFragment: Fragment?,
        nextFragment: Fragment?,
        fragmentTransaction: FragmentTransaction
    ) {
        throw NullPointerException()
    }

    /**
     * Command whose screen is added over the current fragment instead of replacing it.
     */
    class ScreenCommandWrapper(
        val screen: Screen
    ) : Command
}
