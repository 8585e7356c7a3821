/*
 * Checks what the 6.0.0 migration provider hands the plugin, with the provider built in a child of
 * the app's scope. setUp runs a first launch and marks it done, then installs
 * PluginMigrationModule and a FirstLaunchInteractor over that same dependency in the child. Each
 * test stores its data first and asks the provider afterwards. tearDown closes only the child.
 */
package com.garvolor.colorbynumber.domain.interactor.plugin_migration

import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.domain.interactor.FirstLaunchInteractor
import com.garvolor.colorbynumber.domain.interactor.IFirstLaunchDependencyInteractor
import com.garvolor.colorbynumber.domain.interactor.IFirstLaunchInteractor
import com.garvolor.first_launch.api.LocalFirstLaunchManager
import com.garvolor.colorbynumber.data.db.room.AppDatabase
import com.garvolor.colorbynumber.data.db.room.entity.ImageProgressEntity
import com.garvolor.colorbynumber.domain.model.PictureCompletedCount
import com.garvolor.common.time.Timestamp
import com.garvolor.colorbynumber.data.repository.billing.data_source.IActiveSubscriptionLocalDataSource
import com.garvolor.colorbynumber.data.repository.settings.data_source.ISettingsLocalDataSource
import com.garvolor.colorbynumber.di.toothpick.module.PluginMigrationModule
import com.garvolor.colorbynumber.domain.model.ActiveSubscription
import com.garvolor.vbplugin.domain.android.PluginDomainApi.IPluginMigrationDataProvider_6_0_0
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import toothpick.Scope
import toothpick.Toothpick
import toothpick.config.Module

/**
 * The 6.0.0 migration provider as PluginMigrationModule binds it hands the plugin the app's
 * stored premium state, submitted A/B tests and user properties of a returning client.
 */
@RunWith(RobolectricTestRunner::class)
class PluginMigrationDataProvider600Test {
    private lateinit var scope: Scope

    @Before
    fun setUp() {
        RuntimeEnvironment.getApplication() as App
        // openScopes opens SCOPE as a child of the app's scope and returns the child, so lookups
        // through it fall back to the app's bindings.
        scope = Toothpick.openScopes(App.SCOPE_NAME, SCOPE)
        // a returning client: its first launch ran and was marked done before this start
        val dependency = scope.getInstance(IFirstLaunchDependencyInteractor::class.java)
        // The first-launch job runs before the launch is marked successful, in the order a
        // finished earlier launch would have left them.
        runBlocking { dependency.doFirstLaunchJob(); dependency.setLaunchSuccess(isOldUser = false) }
        // PluginMigrationModule again in the test scope, so the provider is built in it
        scope.installModules(PluginMigrationModule(), object : Module() {
            init { bind(IFirstLaunchInteractor::class.java).toInstance(FirstLaunchInteractor(LocalFirstLaunchManager(dependency, scope.getInstance(migration.IMigrationManager::class.java)))) }
        })
    }

    @After
    fun tearDown() {
        // Only the child scope is closed; the app's scope stays open.
        Toothpick.closeScope(SCOPE)
    }

    @Test
    fun storedPremiumAndAbTestsReachThePlugin() = runBlocking {
        // The subscription and the A/B tests are both stored before the provider is first asked
        // for data.
        scope.getInstance(IActiveSubscriptionLocalDataSource::class.java)
            .saveActiveSubscription(ActiveSubscription(isSubscribed = true, productId = "year")).getOrThrow()
        scope.getInstance(ISettingsLocalDataSource::class.java).setSubmittedAbTests(listOf("ab_colors"))

        // getMigrationData may return null; the !! turns a null into a test failure.
        val data = scope.getInstance(IPluginMigrationDataProvider_6_0_0::class.java).getMigrationData()!!

        assertEquals(true, data.settings.isPremium)
        assertEquals(listOf("ab_colors"), data.settings.abTests)
    }

    @Test
    fun storedUserPropertiesReachTheMigrationStatistics() = runBlocking {
        val progress = scope.getInstance(AppDatabase::class.java).imageProgressDao()
        // Row 1 is completed with 60,000 ms played and row 2 is in progress with 5,000 ms, so one
        // completed picture and 60,000 + 5,000 = 65,000 ms in total are expected.
        progress.insert(ImageProgressEntity(imageId = 1, isInProgress = false, isCompleted = true, currentPlayTime = 0, totalPlayTime = 60_000))
        progress.insert(ImageProgressEntity(imageId = 2, isInProgress = true, isCompleted = false, currentPlayTime = 5_000, totalPlayTime = 5_000))

        val statistics = scope.getInstance(IPluginMigrationDataProvider_6_0_0::class.java).getMigrationData()!!.statistics

        assertEquals(PictureCompletedCount(1), statistics.pictureCompleted)
        // The total is compared in milliseconds, taken through Timestamp.
        assertEquals(Timestamp(65_000).milliseconds, statistics.totalPlayTime)
    }

    private companion object {
        /**
         * Name shared by setUp, which opens this scope, and tearDown, which closes it.
         */
        const val SCOPE = "PluginMigrationDataProvider600Test"
    }
}
