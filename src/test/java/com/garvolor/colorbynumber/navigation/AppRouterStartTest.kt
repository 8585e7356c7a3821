package com.garvolor.colorbynumber.navigation

import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.di.GlobalNavigation
import com.garvolor.colorbynumber.domain.model.tabs.SelectedTab
import com.garvolor.colorbynumber.navigation.screens.TabsScreen
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.terrakok.cicerone.Navigator
import ru.terrakok.cicerone.NavigatorHolder
import ru.terrakok.cicerone.commands.BackTo
import ru.terrakok.cicerone.commands.Command
import ru.terrakok.cicerone.commands.Replace

/**
 * The start's last step: the app router from the root scope (FragmentRouter -> AppRouter ->
 * RoutersProvider -> NavigationModule's named Cicerones) makes the tabs screen, on its gallery
 * tab, the new root of the global stack, whose navigator (MainActivityNavigator's) receives it.
 */
@RunWith(RobolectricTestRunner::class)
class AppRouterStartTest {

    @Test
    fun openTabsScreenSendsTabsOnGalleryAsNewRootToTheGlobalNavigator() {
        val app = RuntimeEnvironment.getApplication() as App
        val router: AppNavigator = app.appScope.getInstance(FragmentRouter::class.java)
        val holder = app.appScope.getInstance(NavigatorHolder::class.java, GlobalNavigation::class.java.name)
        val received = mutableListOf<Command>()
        holder.setNavigator(Navigator { commands -> received += commands })

        runBlocking { router.openTabsScreen() }

        assertEquals(2, received.size)
        assertTrue(received[0] is BackTo && (received[0] as BackTo).screen == null)
        val screen = (received[1] as Replace).screen as TabsScreen
        assertEquals(SelectedTab.Gallery, screen.selectedTab)
        assertEquals(TabsScreen.KEY.value, screen.screenKey)
    }
}
