/*
 * Checks two things on App's own scope. First, the splash jobs launcher generates previews once
 * however often init is called, with the listed dependencies made to do nothing. Second, across
 * three launcher starts, the jobs at a start report a skipped likes tutorial, clear a favourite
 * and set the rewarded flags. State is prepared between starts through the app's repositories and
 * read back through awaitIdling and idleMainUntil. stop ends the started app and clears the host
 * properties.
 */
package com.garvolor.colorbynumber.domain.interactor

import app.ads.MediationAdsHarness
import com.garvolor.colorbynumber.restartFromLauncher
import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.awaitIdling
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.TutorialLikesState
import com.garvolor.colorbynumber.domain.model.store.ImageType
import com.garvolor.colorbynumber.domain.repository.IAppSettingsRepository
import com.garvolor.colorbynumber.domain.repository.IStatisticsRepository
import com.garvolor.colorbynumber.endStarted
import com.garvolor.colorbynumber.idleMainUntil
import com.garvolor.colorbynumber.startAsNewUser
import com.garvolor.colorbynumber.startFromLauncher
import com.garvolor.common.time.TimeOutSeconds
import com.garvolor.vbplugin.PluginApi
import com.garvolor.vbplugin.domain.core.apis.CoreAnalyticsApi
import com.garvolor.vbplugin.domain.core.apis.ICoreAnalyticsApi
import com.garvolor.colorbynumber.domain.image_maker_gdx.IPreviewImageMaker
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.IGameDataProviderDomain
import com.garvolor.colorbynumber.domain.interactor.inventory.IInventoryInteractor
import com.garvolor.colorbynumber.domain.interactor.user_benefits.IUserBenefitsInteractor
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import com.garvolor.colorbynumber.domain.repository.IParcelizeRepository
import java.lang.reflect.Proxy
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import toothpick.config.Module

/** The splash jobs launch once per process, however often init is called, and run at the start. */
@RunWith(RobolectricTestRunner::class)
class SplashJobsLauncherInteractorTest {

    @Test
    fun previewsAreGeneratedOnceForRepeatedInits() = runBlocking {
        val app = RuntimeEnvironment.getApplication() as App
        val runs = AtomicInteger()
        // Test modules on the app scope override these bindings, and each listed interface becomes
        // a proxy whose every call does nothing and returns Unit.
        app.appScope.installTestModules(Module().apply {
            listOf(
                IUserBenefitsInteractor::class.java, IBoostersInteractor::class.java, IAppSettingsInteractor::class.java,
                IAppStartupInteractor::class.java, IFavoritesInteractor::class.java, ITutorialLikesInteractor::class.java, IContentDeliveryParamsUpdateInteractor::class.java,
                IImageRepository::class.java, IInventoryInteractor::class.java, IEmbeddedInteractor::class.java,
                IGameDataProviderDomain::class.java, IParcelizeRepository::class.java,
            ).forEach { type ->
                @Suppress("UNCHECKED_CAST")
                bind(type as Class<Any>).toInstance(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, _, _ -> Unit })
            }
            bind(IPreviewImageMaker::class.java).toInstance(object : IPreviewImageMaker {
                // Counts runs, so one generation can be told from two.
                override suspend fun generateMissingPreviews() { runs.incrementAndGet() }
                override suspend fun prepareImage(gameData: com.garvolor.colorbynumber.ui.game_scope_libgdx.GameData, onCompleted: suspend (ByteArray?) -> Unit) = onCompleted(null)
            })
        })

        // init is called twice through the app scope, and previews must still be generated only
        // once.
        app.appScope.getInstance(ISplashJobsLauncherInteractor::class.java).init()
        app.appScope.getInstance(ISplashJobsLauncherInteractor::class.java).init()

        val deadline = System.currentTimeMillis() + 5_000
        // Polls for up to 5 s until the first run shows up.
        while (runs.get() == 0 && System.currentTimeMillis() < deadline) Thread.sleep(20)
        // Extra time for a second run, if one was launched, to land before exactly one run is
        // asserted.
        Thread.sleep(200)
        assertEquals(1, runs.get())
    }

    @After
    fun stop() {
        endStarted()
        System.clearProperty(PluginApi.HOST_PROPERTY); System.clearProperty("cdn.host")
    }

    private fun <T> app(type: Class<T>): T = (RuntimeEnvironment.getApplication() as App).appScope.getInstance(type)
    /**
     * Reads the events recorded by the app's CoreAnalyticsApi and keeps those whose string form
     * contains tutorial.
     */
    private fun tutorialReports() = (app(ICoreAnalyticsApi::class.java) as CoreAnalyticsApi).events.filter { "tutorial" in "$it" }
    /**
     * Pair of (buckets rewarded, hints rewarded) from statistics; getOrThrow fails the test if
     * either read fails.
     */
    private fun rewardedFlags() = awaitIdling { app(IStatisticsRepository::class.java).run { isUsedBucketsRewarded().getOrThrow() to isUsedHintsRewarded().getOrThrow() } }

    /**
     * From the start: a likes tutorial left started (7 s spent), a favourite picture and no hints
     * and no buckets left; at the next start the tutorial is reported skipped with its time and
     * reads completed, the favourite flag is cleared and the rewarded-event flags are set; the
     * start after reports no tutorial again.
     */
    @Test
    fun theSplashJobsRunAtTheStart(): Unit = MediationAdsHarness.serve().use {
        startAsNewUser()
        // the new user's jobs over (the embedded content's, the last one, applied): none reported
        idleMainUntil { awaitIdling { app(IAppSettingsRepository::class.java).getCurrent() }.getOrThrow().isEmbeddedContentApplied == true }
        assertEquals(emptyList<Any>(), tutorialReports())
        val picture = ImageId(1001)
        // One awaitIdling sets up the state the next start acts on: the tutorial left Started with
        // 7 s spent, a new picture marked favourite, empty inventory and both rewarded flags
        // cleared.
        awaitIdling {
            app(IStatisticsRepository::class.java).setTutorialLikesState(TutorialLikesState.Started)
            app(IStatisticsRepository::class.java).setTutorialLikesSpentTime(TimeOutSeconds(7))
            app(IImageRepository::class.java).setupNewImage(picture, null, null, null, false, ImageType.OIL, emptyList(), null, false, emptyList())
            app(IFavoritesInteractor::class.java).addToFavorite(picture.value, null)
            app(IInventoryInteractor::class.java).run {
                val inventory = getInventory().getOrThrow()
                // Adding the negatives empties both counts: for example, 3 buckets and 2 hints
                // become 0 and 0.
                incrementBucketsAndHintsCount(-inventory.bucketsCount.value, -inventory.hintsCount.value)
                clearSendBucketsAsRewarded()
                clearSendHintsAsRewarded()
            }
        }

        restartFromLauncher()
        // Waits until this start's jobs have set both flags.
        idleMainUntil { rewardedFlags() == (true to true) }
        assertEquals(true to true, rewardedFlags())
        // The 7 s spent are reported once, as 7000 ms, with completed=false.
        assertEquals(listOf("tutorial step Like completed=false time=7000"), tutorialReports())
        assertEquals(TutorialLikesState.Completed, awaitIdling { app(IStatisticsRepository::class.java).getCurrentCached() }.tutorialLikesState)
        // A null image keeps the wait going, and the !! below relies on the wait having seen the
        // image.
        idleMainUntil { awaitIdling { app(IImageRepository::class.java).getImage(picture) }?.isFavorite == false }
        assertFalse(awaitIdling { app(IImageRepository::class.java).getImage(picture) }!!.isFavorite)

        // the inventory's flags flip again at this start, after the tutorial's turn: none reported
        restartFromLauncher()
        // Both flags read false again at the third start.
        idleMainUntil { rewardedFlags() == (false to false) }
        assertEquals(emptyList<Any>(), tutorialReports())
    }

}
