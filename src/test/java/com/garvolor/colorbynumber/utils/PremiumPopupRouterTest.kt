/*
 * Checks, with the real app scope under Robolectric, that the premium popup router's tabs call
 * sends exactly one Forward command whose PremiumDialogScreen keeps the given source and origin. A
 * recording Navigator is set on the global NavigatorHolder. The tabs screen is opened through
 * FragmentRouter first, and the record is then cleared so only the router's commands remain.
 */
package com.garvolor.colorbynumber.utils

import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.di.GlobalNavigation
import com.garvolor.colorbynumber.navigation.FragmentRouter
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.Origin
import com.garvolor.colorbynumber.domain.model.PremiumPopupSource
import com.garvolor.colorbynumber.navigation.screens.PremiumDialogScreen
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.terrakok.cicerone.Navigator
import ru.terrakok.cicerone.NavigatorHolder
import ru.terrakok.cicerone.commands.Command
import ru.terrakok.cicerone.commands.Forward

/**
 * The premium popup manager's router from the app scope: asked to unlock a premium picture from
 * the tabs, it adds the premium dialog over the tabs screen, carrying its source and origin.
 */
@RunWith(RobolectricTestRunner::class)
class PremiumPopupRouterTest {

    @Test
    fun premiumDialogFromTabsIsAddedOverTheTabsWithItsSourceAndOrigin() {
        val app = RuntimeEnvironment.getApplication() as App
        val router = app.appScope.getInstance(IPremiumPopupRouter::class.java)
        // The holder is looked up by the GlobalNavigation name, so the recorder sees the commands
        // sent on that navigation channel.
        val holder = app.appScope.getInstance(NavigatorHolder::class.java, GlobalNavigation::class.java.name)
        val received = mutableListOf<Command>()
        holder.setNavigator(Navigator { commands -> received += commands })
        val source = PremiumPopupSource.Game(GameSource.GALLERY)

        runBlocking {
            app.appScope.getInstance(FragmentRouter::class.java).openTabsScreen()
            // Clearing after openTabsScreen drops the tabs command, so single() below fails if the
            // router sends anything besides its one Forward.
            received.clear()
            router.showPremiumDialogFromTabs(source, Origin.UNLOCK_PREMIUM_PICTURE)
        }

        val screen = (received.single() as Forward).screen as PremiumDialogScreen
        assertEquals(source, screen.source)
        assertEquals(Origin.UNLOCK_PREMIUM_PICTURE, screen.origin)
    }
}
