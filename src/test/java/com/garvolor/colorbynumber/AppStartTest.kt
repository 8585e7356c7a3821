package com.garvolor.colorbynumber

import androidx.startup.AppInitializer
import com.garvolor.common.coroutines.CommonDispatchers
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.common.mvvm.api.CommonMvvmApi.IActivityLifecycleService
import com.garvolor.colorbynumber.ui.main.MainActivity
import com.garvolor.logger.LoggerModuleInitializer
import com.garvolor.colorbynumber.ui.tabs.TabsFragment
import com.garvolor.vbplugin.PluginApi
import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import contentserver.ContentServer
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import toothpick.Toothpick
import java.util.concurrent.TimeUnit

/** The start: the manifest's Application opens the root scope and runs the startup initializers. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun manifestApplicationOpensRootScopeWithSharedDispatchers() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is App)
        app as App

        // the root scope is open under the app's node, the first of every activity's chain
        assertSame(app.appScope, Toothpick.openScope(app.getNamedNodes().single().scopeName))
        val dispatchers = app.appScope.getInstance(IDispatchers::class.java)
        assertTrue(dispatchers is CommonDispatchers)
        assertSame(dispatchers, app.appScope.getInstance(IDispatchers::class.java))
        assertSame(app, app.appScope.getInstance(android.content.Context::class.java))

        // Robolectric creates the manifest's providers on first use (Android before onCreate):
        // the startup provider then runs the initializers its meta-data names
        app.contentResolver.acquireContentProviderClient("com.garvolor.colorbynumber.oilpainting.androidx-startup")
        assertTrue(AppInitializer.getInstance(app).isEagerlyInitialized(LoggerModuleInitializer::class.java))
    }

    @Test
    fun launcherIntentResumesMainActivityInItsOwnScopeUntilDestroyed() {
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val controller = Robolectric.buildActivity(MainActivity::class.java, launch).setup()
        val scopeName = "MainActivity_" + controller.get().hashCode()

        // the app's injector opened the activity's scope below the root one before onCreate read it
        assertTrue(controller.get().lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))
        assertSame((RuntimeEnvironment.getApplication() as App).appScope, Toothpick.openScope(scopeName).parentScope)

        controller.pause().stop().destroy()
        assertFalse(Toothpick.isScopeOpen(scopeName))
    }

    @Test
    fun aSecondLauncherActivityStaysTheCurrentOneWhenTheFirstGoes() {
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val first = Robolectric.buildActivity(MainActivity::class.java, launch).setup().pause()
        val second = Robolectric.buildActivity(MainActivity::class.java, launch).setup()
        first.stop().destroy()

        // the app's activity service still shows the resumed second one
        val service = (RuntimeEnvironment.getApplication() as App).appScope.getInstance(IActivityLifecycleService::class.java)
        assertSame(second.get(), service.activity)
        assertSame(Lifecycle.State.RESUMED, service.activityStateFlow.value.state)
    }

    @Test
    fun launcherStartShowsTheTabsScreenInTheContainer() {
        ContentServer.start(0).use { server ->
            System.setProperty(PluginApi.HOST_PROPERTY, server.url()); System.setProperty("cdn.host", server.cdnUrl())
            val app = RuntimeEnvironment.getApplication()
            val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
            val info = app.packageManager.queryIntentActivities(launch, 0).single().activityInfo
            launch.setClassName(info.packageName, info.name)
            @Suppress("UNCHECKED_CAST")
            val activity = Robolectric.buildActivity(Class.forName(info.name) as Class<Activity>, launch).setup().get() as FragmentActivity

            // the view model's start routes the first screen into the container
            fun firstScreen() = activity.supportFragmentManager.findFragmentById(com.garvolor.colorbynumber.oilpainting.R.id.container)
            val deadline = System.currentTimeMillis() + 15_000
            while (firstScreen() == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            }
            assertTrue("first screen: " + firstScreen(), firstScreen() is TabsFragment)

            // its gallery tab lists the pictures of the store that the start loaded from the server
            fun galleryItems() = firstScreen()?.view?.findViewById<RecyclerView>(
                com.garvolor.colorbynumber.oilpainting.R.id.galleryRecyclerView)?.adapter?.itemCount ?: 0
            idleMainUntil { galleryItems() > 0 }
            assertTrue("gallery rows: " + galleryItems(), galleryItems() > 0)
        }
    }
}
