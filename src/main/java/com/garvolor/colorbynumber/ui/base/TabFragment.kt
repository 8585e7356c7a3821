/*
 * Tab container with its own child navigation: a FragmentNavigator bound to this fragment's child
 * fragment manager and R.id.container turns Cicerone commands into child screens. The root screen
 * opens once, when the tab has no children. The navigator is attached to the tab's NavigatorHolder
 * while resumed and detached on pause, and back presses go to the current child. It builds on
 * ui.core.BaseFragment through its Internal lifecycle hooks, not on the BaseFragment in this
 * package.
 */
package com.garvolor.colorbynumber.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garvolor.colorbynumber.di.TabNavigation
import com.garvolor.colorbynumber.di.TabsNavigation
import com.garvolor.colorbynumber.domain.interactor.IScreenNavigationHandler
import com.garvolor.colorbynumber.navigation.FragmentNavigator
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.NavigationHelper
import com.garvolor.colorbynumber.ui.core.BaseFragment
import javax.inject.Inject
import ru.terrakok.cicerone.NavigatorHolder
import ru.terrakok.cicerone.android.support.SupportAppScreen
import ru.terrakok.cicerone.commands.BackTo
import ru.terrakok.cicerone.commands.Command
import ru.terrakok.cicerone.commands.Replace

abstract class TabFragment : BaseFragment() {

    @TabNavigation
    @field:Inject
    lateinit var navigatorHolder: NavigatorHolder

    @TabsNavigation
    @field:Inject
    lateinit var tabsRouter: ExtendedRouter

    @Inject
    lateinit var navigationHelper: NavigationHelper

    @Inject
    lateinit var screenNavigationHandler: IScreenNavigationHandler

    private val layoutRes = R.layout.layout_container

    abstract val rootScreen: SupportAppScreen

    // Turns the tab's own router commands into child fragments in the container.
    private val tabNavigator by lazy {
        // Being lazy, requireActivity and childFragmentManager are first touched in
        // onCreateInternal or onResume, while the fragment is attached.
        FragmentNavigator(
            requireActivity(),
            childFragmentManager,
            R.id.container,
            getScreenTracker(),
            screenNavigationHandler
        )
    }

    override fun onCreateInternal(savedInstanceState: Bundle?) {
        // BackTo(null) returns to the root of the stack and Replace then swaps in rootScreen,
        // leaving a one-screen stack; after recreation the restored children make the list
        // non-empty, so this is skipped.
        if (childFragmentManager.fragments.isEmpty()) {
            // Open the root screen only when the tab has no content yet
            tabNavigator.applyCommands(arrayOf<Command>(BackTo(null), Replace(rootScreen)))
        }
    }

    override fun onCreateViewInternal(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(layoutRes, container, false)

    override fun onDestroyInternal() {
    }

    override fun onResume() {
        super.onResume()
        navigationHelper.onResume(navigatorHolder, this)
        // Setting the navigator also applies commands the holder buffered while no navigator was
        // set, so router calls made while paused take effect here.
        navigatorHolder.setNavigator(tabNavigator)
    }

    override fun onPause() {
        // The navigator is removed only when the helper allows it, and before super.onPause;
        // otherwise the holder keeps it.
        if (navigationHelper.onPauseIsValid(navigatorHolder, this)) {
            navigatorHolder.removeNavigator()
        }
        super.onPause()
    }

    /**
     * Only a child that is a ui.core.BaseFragment receives the press; any other child or an empty
     * container ignores it.
     */
    override fun onBackPressed() {
        (childFragmentManager.findFragmentById(R.id.container) as? BaseFragment)?.onBackPressed()
    }

    open fun clearViews() {
    }

    override fun onDestroyViewInternal() {
        clearViews()
    }
}
