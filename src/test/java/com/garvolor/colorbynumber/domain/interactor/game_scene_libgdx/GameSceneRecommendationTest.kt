package com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx

import android.content.ComponentName
import androidx.room.ExperimentalRoomApi
import androidx.room.MultiInstanceInvalidationService
import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.domain.interactor.IRecommendationsInteractor
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.recommendation.ImageRecommendation
import com.garvolor.colorbynumber.domain.model.recommendation.Recommendations
import com.garvolor.colorbynumber.idleMainUntil
import com.garvolor.vbplugin.PluginApi
import contentserver.ContentServer
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableSharedFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The game scene's recommendations for the game's end, as the scene's scope builds them under the
 * app's: ones already in the scene's state are published at once; otherwise they are loaded for
 * the game's picture, and when there are none to recommend the load waits for the first colouring
 * progress and asks again; found ones are held back for the state's wait. Until published, reads
 * get no recommendation. (The scene's scope answers for the app's recommendations interactor with
 * [answers], in order, and keeps the pictures asked for.)
 */
@OptIn(ExperimentalRoomApi::class)
@RunWith(RobolectricTestRunner::class)
class GameSceneRecommendationTest {
    private val server = ContentServer.start(0).also { System.setProperty(PluginApi.HOST_PROPERTY, it.url()); System.setProperty("cdn.host", it.cdnUrl()) }
    private lateinit var scene: GameSceneTestScope

    @After
    fun stop() {
        scene.close()
        server.close()
        System.clearProperty(PluginApi.HOST_PROPERTY); System.clearProperty("cdn.host")
    }

    private val none = Recommendations(null, null, null, null)
    private val some = Recommendations(ImageRecommendation.Image.FirstSlot(ImageId(7), null, null), null, null, null)
    private val answers = ArrayDeque<Recommendations>()
    private val askedFor = java.util.Collections.synchronizedList(mutableListOf<ImageId>())

    private fun recommendations(state: SceneState): GameSceneRecommendationInteractor {
        val app = RuntimeEnvironment.getApplication() as App
        shadowOf(app).declareComponentUnbindable(ComponentName(app, MultiInstanceInvalidationService::class.java))
        val source = object : IRecommendationsInteractor {
            override suspend fun getRecommendationsForGameEnd(imageId: ImageId): Recommendations {
                askedFor += imageId
                return synchronized(answers) { answers.removeFirst() }
            }

            override suspend fun getRecommendationsForGamePause(imageId: ImageId): Recommendations = error("not for the scene")
        }
        scene = GameSceneTestScope(state) { bind(IRecommendationsInteractor::class.java).toInstance(source) }
        return scene.scope.getInstance(GameSceneRecommendationInteractor::class.java)
    }

    private fun idleRealTime(millis: Long) {
        repeat((millis / 25).toInt()) { ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS); Thread.sleep(25) }
    }

    @Test
    fun recommendationsInTheStateArePublishedAtOnce() {
        val interactor = recommendations(SceneState(pictureArg(), recommendations = some))

        interactor.init(MutableSharedFlow())

        assertEquals(RecommendationsLoaded(some), interactor.recommendationsState.value)
        assertEquals(some, interactor.getRecommendations())
        idleRealTime(200)
        assertEquals(emptyList<ImageId>(), askedFor)
    }

    @Test
    fun withNothingToRecommendTheLoadWaitsForTheFirstColouringProgress() {
        answers += listOf(none, some)
        val interactor = recommendations(SceneState(pictureArg(1005), waitTimeToStartRecommendation = 60_000))
        val progress = MutableSharedFlow<Unit>(replay = 1)

        interactor.init(progress)
        // the first load finds nothing; it is not published while no shape was coloured
        idleRealTime(500)
        assertEquals(listOf(ImageId(1005)), askedFor)
        assertEquals(RecommendationsLoading, interactor.recommendationsState.value)
        assertEquals(none, interactor.getRecommendations())

        // the second answer is published at once, without the wait
        progress.tryEmit(Unit)
        idleMainUntil { interactor.recommendationsState.value != RecommendationsLoading }
        assertEquals(listOf(ImageId(1005), ImageId(1005)), askedFor)
        assertEquals(RecommendationsLoaded(some), interactor.recommendationsState.value)
    }

    @Test
    fun foundRecommendationsAreHeldBackForTheStatesWait() {
        answers += some
        val interactor = recommendations(SceneState(pictureArg(1006), waitTimeToStartRecommendation = 1_500))

        interactor.init(MutableSharedFlow())
        idleRealTime(500)
        assertEquals(listOf(ImageId(1006)), askedFor)
        assertEquals(RecommendationsLoading, interactor.recommendationsState.value)

        idleMainUntil { interactor.recommendationsState.value != RecommendationsLoading }
        assertEquals(RecommendationsLoaded(some), interactor.getRecommendations().let { RecommendationsLoaded(it) })
    }
}
