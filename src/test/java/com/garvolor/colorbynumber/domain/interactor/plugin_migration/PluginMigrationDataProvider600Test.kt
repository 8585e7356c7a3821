package com.garvolor.colorbynumber.domain.interactor.plugin_migration

import android.content.Context
import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.data.repository.billing.data_source.IActiveSubscriptionLocalDataSource
import com.garvolor.colorbynumber.data.repository.migration.data_source.IAppSessionMigrationLocalDataSource
import com.garvolor.colorbynumber.data.repository.migration.data_source.IAppStatisticsDataSource
import com.garvolor.colorbynumber.data.repository.settings.data_source.ISettingsLocalDataSource
import com.garvolor.colorbynumber.di.toothpick.module.PluginMigrationModule
import com.garvolor.colorbynumber.domain.model.ActiveSubscription
import com.garvolor.colorbynumber.domain.model.UserPropertiesInfo
import com.garvolor.colorbynumber.domain.repository.IUserPropertiesRepository
import com.garvolor.colorbynumber.domain.repository.SessionInfo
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
 * stored premium state and submitted A/B tests of a returning client.
 */
@RunWith(RobolectricTestRunner::class)
class PluginMigrationDataProvider600Test {
    private lateinit var scope: Scope

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication() as App
        // a returning client: the first-launch stand-in has seen a launch before
        app.getSharedPreferences("first_launch_stand_in", Context.MODE_PRIVATE).edit().putBoolean("launched", true).commit()
        scope = Toothpick.openScopes(App.SCOPE_NAME, SCOPE)
        // PluginMigrationModule again in the test scope, so the provider is built beside the bindings
        // below: the old version's preference sources and the user properties repository are not
        // in the build yet
        scope.installModules(PluginMigrationModule(), object : Module() {
            init {
                bind(IAppSessionMigrationLocalDataSource::class.java).toInstance(object : IAppSessionMigrationLocalDataSource {
                    override fun update(sessionInfo: SessionInfo) = Unit
                    override suspend fun getSessionInfo(): Result<SessionInfo?> = Result.success(null)
                    override suspend fun removePreferences() = Unit
                })
                bind(IAppStatisticsDataSource::class.java).toInstance(object : IAppStatisticsDataSource {
                    override suspend fun getTotalTime(): Result<Long> = Result.success(0L)
                    override suspend fun removePreferences() = Unit
                })
                bind(IUserPropertiesRepository::class.java).toInstance(object : IUserPropertiesRepository {
                    override suspend fun getUserPropertiesInfo(): Result<UserPropertiesInfo> = Result.failure(IllegalStateException())
                })
            }
        })
    }

    @After
    fun tearDown() {
        Toothpick.closeScope(SCOPE)
    }

    @Test
    fun storedPremiumAndAbTestsReachThePlugin() = runBlocking {
        scope.getInstance(IActiveSubscriptionLocalDataSource::class.java)
            .saveActiveSubscription(ActiveSubscription(isSubscribed = true, productId = "year")).getOrThrow()
        scope.getInstance(ISettingsLocalDataSource::class.java).setSubmittedAbTests(listOf("ab_colors"))

        val data = scope.getInstance(IPluginMigrationDataProvider_6_0_0::class.java).getMigrationData()!!

        assertEquals(true, data.settings.isPremium)
        assertEquals(listOf("ab_colors"), data.settings.abTests)
    }

    private companion object {
        const val SCOPE = "PluginMigrationDataProvider600Test"
    }
}
