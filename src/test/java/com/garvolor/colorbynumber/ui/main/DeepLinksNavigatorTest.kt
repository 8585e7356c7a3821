/*
 * Opens a Toothpick scope with the real DeepLinksModule, real dispatchers and coroutine scopes,
 * and recording proxies for the other collaborators. Every proxy method does nothing except
 * resetToTabsScreen, whose first two arguments are kept. The test feeds "gallery/category=7" to
 * the interactor with onNewPath, then handle, inside runBlocking. It then idles the main looper so
 * routing posted there runs, and expects two resets in order: first the gallery tab alone, then
 * the gallery tab with category 7.
 */
package com.garvolor.colorbynumber.ui.main

import android.os.Looper
import com.garvolor.colorbynumber.di.toothpick.module.DeepLinksModule
import com.garvolor.colorbynumber.domain.DeepLinksInteractor
import com.garvolor.colorbynumber.domain.interactor.IAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.IGameStartTrackerInteractor
import com.garvolor.colorbynumber.domain.interactor.IImageLongTapMenuInteractor
import com.garvolor.colorbynumber.domain.interactor.store.IGalleryInteractor
import com.garvolor.colorbynumber.domain.interactor.user_benefits.IUserBenefitsInteractor
import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.model.tabs.SelectedTab
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.colorbynumber.domain.utils.IDeviceService
import com.garvolor.colorbynumber.domain.utils.IPremiumPopupManager
import com.garvolor.colorbynumber.domain.utils.IUnlockImageRewardedPopupManager
import com.garvolor.colorbynumber.navigation.AppNavigator
import com.garvolor.common.coroutines.ApplicationScope
import com.garvolor.common.coroutines.CommonDispatchers
import com.garvolor.common.coroutines.IApplicationScope
import com.garvolor.common.coroutines.ICoroutineScope
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.common.coroutines.ModuleScope
import com.garvolor.vbplugin.domain.core.apis.ICoreSupportApi
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import toothpick.Toothpick
import toothpick.config.Module

/** A deep link, parsed by DeepLinksInteractor, reaches the router through the handler DeepLinksModule binds. */
@RunWith(RobolectricTestRunner::class)
class DeepLinksNavigatorTest {

    /**
     * Each entry holds the tab and category id of one resetToTabsScreen call, in call order.
     */
    private val resets = mutableListOf<List<Any?>>()

    // Records resetToTabsScreen(tab, categoryId); every other call on a collaborator does nothing.
    private fun <T> fake(type: Class<T>): T = type.cast(
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            // the JVM name carries a suffix, since CategoryId is a value class
            if (method.name.startsWith("resetToTabsScreen")) resets += args.take(2)
            Unit
        }
    )

    private val scope = Toothpick.openScope("DeepLinksNavigatorTest").apply {
        installModules(DeepLinksModule(), object : Module() {
            init {
                // Dispatchers and coroutine scopes are real, so the handler's coroutines actually
                // run.
                bind(IDispatchers::class.java).toInstance(CommonDispatchers())
                bind(IApplicationScope::class.java).toInstance(ApplicationScope())
                bind(ICoroutineScope::class.java).toInstance(ModuleScope("test"))
                // These twelve collaborators all get recording proxies; whichever of them declares
                // resetToTabsScreen feeds resets.
                listOf(
                    AppNavigator::class.java, IImageRepository::class.java, IGalleryInteractor::class.java,
                    IDeviceService::class.java, IPremiumPopupManager::class.java, IUserBenefitsInteractor::class.java,
                    IUnlockImageRewardedPopupManager::class.java, IRemoteConfigRepository::class.java,
                    ICoreSupportApi::class.java, IGameStartTrackerInteractor::class.java,
                    IImageLongTapMenuInteractor::class.java, IAnalyticsInteractor::class.java,
                ).forEach { @Suppress("UNCHECKED_CAST") bind(it as Class<Any>).toInstance(fake(it)) }
            }
        })
    }

    @After
    fun close() = Toothpick.closeScope("DeepLinksNavigatorTest")

    @Test
    fun categoryLinkOpensTheGalleryTabThenItsCategory() {
        val interactor = scope.getInstance(DeepLinksInteractor::class.java)
        // runBlocking waits for both suspending calls and returns handle's result.
        val handled = runBlocking {
            interactor.onNewPath("gallery/category=7")
            interactor.handle()
        }
        // Routing posted to the main thread runs only when the looper idles, so resets is read
        // after this.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(handled)
        // The 7 from "category=7" arrives as CategoryId(7) in the second reset; the first reset
        // carries a null category.
        assertEquals(
            listOf(listOf(SelectedTab.Gallery, null), listOf(SelectedTab.Gallery, CategoryId(7))),
            resets
        )
    }
}
