package com.garvolor.colorbynumber

import androidx.startup.AppInitializer
import com.garvolor.common.coroutines.CommonDispatchers
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.colorbynumber.ui.main.MainActivity
import com.garvolor.logger.LoggerModuleInitializer
import android.content.Intent
import androidx.lifecycle.Lifecycle
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import toothpick.Toothpick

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
}
