/*
 * Opens a subscope with the user benefits fixed to one value and proxies for collaborators that
 * must not be called. A recording navigator is attached to the global navigation holder. The tabs
 * screen is opened first, and its commands are discarded. The manager then unlocks a gallery
 * picture. The two tests compare the returned result and the commands: a premium dialog forward
 * when premium pictures are locked, nothing and a failure when they are free.
 */
package com.garvolor.colorbynumber.utils

import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.di.GlobalNavigation
import com.garvolor.colorbynumber.domain.interactor.IPopupInteractor
import com.garvolor.colorbynumber.domain.interactor.user_benefits.IUserBenefitsInteractor
import com.garvolor.colorbynumber.domain.interactor.user_benefits.IUserBenefitsModel
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.Origin
import com.garvolor.colorbynumber.domain.model.PremiumPopupSource
import com.garvolor.colorbynumber.domain.repository.IParcelizeRepository
import com.garvolor.colorbynumber.navigation.FragmentRouter
import com.garvolor.colorbynumber.navigation.screens.PremiumDialogScreen
import com.garvolor.vbplugin.domain.core.apis.ICoreNetworkApi
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.terrakok.cicerone.Navigator
import ru.terrakok.cicerone.NavigatorHolder
import ru.terrakok.cicerone.commands.Command
import ru.terrakok.cicerone.commands.Forward
import toothpick.config.Module

/**
 * Unlocking a premium picture: while premium pictures are locked for the player the manager offers
 * the premium dialog over the tabs (origin: unlock premium picture); when they are free for him it
 * shows nothing and answers a failure.
 */
@RunWith(RobolectricTestRunner::class)
class PremiumPopupManagerTest {

    /**
     * Only isPremiumImagesAsFree varies between the tests; the other flags are held at fixed
     * values.
     */
    private class Benefits(override val isPremiumImagesAsFree: Boolean) : IUserBenefitsModel {
        override val isPremiumImagesVisible = true
        override val rwImagesAsFree = false
        override val isUnlimitedBucketsEnabled = false
        override val isRewardAdEnabled = true
    }

    /**
     * Collaborators still unbound in the app (popup actions, parcelize repository) or not yet
     * resolvable there (the plugin network API) answer nothing: these two paths don't use them.
     */
    private inline fun <reified T> unused(): T = Proxy.newProxyInstance(
        T::class.java.classLoader, arrayOf(T::class.java)
    ) { _, method, _ -> if (method.name == "getActionsFlow") MutableSharedFlow<Any>() else error(method.name) } as T

    /**
     * Returns the manager's result and the commands sent after the tabs screen was opened.
     */
    private fun unlockFromGallery(premiumImagesAsFree: Boolean): Pair<Result<Unit>, List<Command>> {
        val app = RuntimeEnvironment.getApplication() as App
        // The holder registered under the global navigation qualifier name.
        val holder = app.appScope.getInstance(NavigatorHolder::class.java, GlobalNavigation::class.java.name)
        val received = mutableListOf<Command>()
        // Commands are collected rather than applied to fragments, so they can be checked as
        // objects.
        holder.setNavigator(Navigator { commands -> received += commands })
        // The name includes the flag, so the two cases open scopes under different names.
        val scope = app.appScope.openSubScope("PremiumPopupManagerTest$premiumImagesAsFree")
        scope.installModules(object : Module() {
            init {
                bind(IUserBenefitsInteractor::class.java).toInstance(object : IUserBenefitsInteractor {
                    override val userBenefitsFlow = MutableStateFlow<IUserBenefitsModel>(Benefits(premiumImagesAsFree))
                    override fun init() = Unit
                    override suspend fun doBeforeSplashClosed() = Unit
                })
                // The unused() proxies throw with the method's name on any call except
                // getActionsFlow. A call into them therefore fails the test.
                bind(IPopupInteractor::class.java).toInstance(unused<IPopupInteractor>())
                bind(IParcelizeRepository::class.java).toInstance(unused<IParcelizeRepository>())
                bind(ICoreNetworkApi::class.java).toInstance(unused<ICoreNetworkApi>())
            }
        })
        val manager = scope.getInstance(PremiumPopupManager::class.java)
        // Opening the tabs screen and the unlock both run on the test thread inside runBlocking.
        val result = runBlocking {
            app.appScope.getInstance(FragmentRouter::class.java).openTabsScreen()
            // Drops the commands from opening the tabs, so received holds only what the manager
            // sends.
            received.clear()
            manager.showPremiumDialogForUnlockImage(GameSource.GALLERY)
        }
        // Copied, so the returned commands no longer follow the received list.
        return result to received.toList()
    }

    @Test
    fun lockedPremiumPictureOffersThePremiumDialogOverTheTabs() {
        val (result, commands) = unlockFromGallery(premiumImagesAsFree = false)

        assertTrue(result.isSuccess)
        // single() throws unless the manager sent exactly one command; that command must be a
        // Forward to the premium dialog screen.
        val screen = (commands.single() as Forward).screen as PremiumDialogScreen
        assertEquals(PremiumPopupSource.Game(GameSource.GALLERY), screen.source)
        assertEquals(Origin.UNLOCK_PREMIUM_PICTURE, screen.origin)
    }

    @Test
    fun freePremiumPictureShowsNoDialog() {
        val (result, commands) = unlockFromGallery(premiumImagesAsFree = true)

        // With premium pictures free, the manager answers a failure and sends no navigation
        // command.
        assertTrue(result.isFailure)
        assertTrue(commands.isEmpty())
    }
}
