/*
 * Runs the app's recommendation binding against a local content server whose address is put into
 * the plugin-host and CDN system properties. The test loads the image store, saves a config
 * snapshot and waits for the user benefits and the gallery. It then saves picture 1001 as an
 * in-progress record, asks for game-end recommendations for 1001 and checks both slots.
 */
package com.garvolor.colorbynumber.domain.interactor.recommendation

import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.awaitIdling
import com.garvolor.colorbynumber.data.repository.image.data_source.IImageDbDataSource
import com.garvolor.colorbynumber.domain.interactor.IRecommendationsInteractor
import com.garvolor.colorbynumber.domain.interactor.store.IGalleryInteractor
import com.garvolor.colorbynumber.domain.interactor.user_benefits.IUserBenefitsInteractor
import com.garvolor.colorbynumber.domain.model.ColoredShapes
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.RandomizeSeed
import com.garvolor.colorbynumber.domain.model.SavedImage
import com.garvolor.colorbynumber.domain.model.recommendation.Recommendations
import com.garvolor.colorbynumber.domain.model.store.ImageMode
import com.garvolor.colorbynumber.domain.model.store.ImageType
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.vbplugin.PluginApi
import contentserver.ContentServer
import java.time.Instant
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The next pictures recommended at a game's end, from the app's own binding over the content
 * server's gallery: for the free picture 1001 of the Shapes category, the premium 1003 of that
 * category first, then, since the category has nothing else unsaved, 1002 from the whole gallery.
 */
@RunWith(RobolectricTestRunner::class)
class GameEndRecommendationsTest {
    /**
     * The server starts as the test object is built, and the properties take the URLs it reports;
     * JUnit builds a new test object for each test method, so each test has its own server.
     */
    private val server = ContentServer.start(0).also { System.setProperty(PluginApi.HOST_PROPERTY, it.url()); System.setProperty("cdn.host", it.cdnUrl()) }

    @After
    fun stop() {
        // The server closes and both properties are cleared, so a later test does not reach this
        // closed server.
        server.close()
        System.clearProperty(PluginApi.HOST_PROPERTY); System.clearProperty("cdn.host")
    }

    @Test
    fun finishedPictureRecommendsUnsavedPicturesOfItsCategoryFirst() {
        val app = RuntimeEnvironment.getApplication() as App
        // Each awaited step yields its result before the next starts, so the store, the config
        // snapshot and the user benefits are in place before the gallery's first value is read.
        awaitIdling { app.appScope.getInstance(IGalleryInteractor::class.java).loadImageStore().getOrThrow() }
        awaitIdling { app.appScope.getInstance(IRemoteConfigRepository::class.java).saveConfigSnapshot() }
        awaitIdling { app.appScope.getInstance(IUserBenefitsInteractor::class.java).userBenefitsFlow.first() }
        // the gallery prepared from the store with them, which the recommendations read
        awaitIdling { app.appScope.getInstance(IGalleryInteractor::class.java).galleryFlow.first() }
        // Picture 1001 is saved before the request, so it is on record as in progress when the
        // recommendations are asked for.
        awaitIdling { app.appScope.getInstance(IImageDbDataSource::class.java).saveImage(record(1001)).getOrThrow() }

        val recommendations: Recommendations = awaitIdling {
            app.appScope.getInstance(IRecommendationsInteractor::class.java).getRecommendationsForGameEnd(ImageId(1001))
        }

        // An empty slot gives a null id through ?., which fails the comparison rather than
        // throwing.
        assertEquals(ImageId(1003), recommendations.firstSlot?.imageId)
        assertEquals(ImageId(1002), recommendations.secondSlot?.imageId)
    }

    /**
     * Builds a saved record for picture id: free mode, one shape, downloaded and valid, created id
     * seconds after the epoch (1001 gives 1001 s).
     */
    private fun record(id: Long) = SavedImage(
        id = ImageId(id), imageType = ImageType.OIL, tags = emptyList(), analyticsGameId = null,
        randomizeSeed = RandomizeSeed.NotDefined, categoryId = null, categoryListIds = emptyList(), isValid = true,
        width = 10, height = 10, difficultySvgMap = emptyMap(), created = Instant.ofEpochSecond(id),
        inProgress = true, isFavorite = false, favoriteUpdateTime = Instant.EPOCH,
        imageMode = ImageMode.FREE, shapesCount = 1, shapesCountSentToAnalytics = ColoredShapes(0),
        isPre20Image = false, isEmbeddedImage = false, isDownloaded = true, isNeedsToUpdatePreview = false,
        levelNumber = 0,
    )
}
