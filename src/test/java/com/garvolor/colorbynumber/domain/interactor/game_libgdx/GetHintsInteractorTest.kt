package com.garvolor.colorbynumber.domain.interactor.game_libgdx

import android.content.ComponentName
import android.os.Looper
import androidx.room.ExperimentalRoomApi
import androidx.room.MultiInstanceInvalidationService
import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.awaitIdling
import com.garvolor.colorbynumber.domain.interactor.IFirstLaunchInteractor
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.GameSceneTestScope
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.SceneState
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.pictureArg
import com.garvolor.colorbynumber.idleMainUntil
import com.garvolor.vbplugin.PluginApi
import contentserver.ContentServer
import com.garvolor.colorbynumber.domain.repository.IStatisticsRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The game scene's get-hints offer as the scene's scope builds it under the app's: it starts
 * disabled (cooling down when the scene is restored), a coloured shape starts its cool-down, and
 * unselecting the colour disables it again; a click records a time hint used in the statistics.
 */
@OptIn(ExperimentalRoomApi::class)
@RunWith(RobolectricTestRunner::class)
class GetHintsInteractorTest {
    private val server = ContentServer.start(0).also { System.setProperty(PluginApi.HOST_PROPERTY, it.url()); System.setProperty("cdn.host", it.cdnUrl()) }
    private lateinit var scene: GameSceneTestScope

    @After
    fun stop() {
        scene.close()
        server.close()
        System.clearProperty(PluginApi.HOST_PROPERTY); System.clearProperty("cdn.host")
    }

    private fun hints(): GetHintsInteractor {
        val app = RuntimeEnvironment.getApplication() as App
        shadowOf(app).declareComponentUnbindable(ComponentName(app, MultiInstanceInvalidationService::class.java))
        scene = GameSceneTestScope(SceneState(pictureArg()))
        return scene.scope.getInstance(GetHintsInteractor::class.java)
    }

    private fun GetHintsInteractor.current() = awaitIdling { getHintsState.first() }

    @Test
    fun aColouredShapeStartsTheCooldownAndUnselectingTheColourDisablesIt() {
        val interactor = hints()
        interactor.init(restored = false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(HintsState.DISABLED, interactor.current())

        awaitIdling { interactor.onShapeProperlyColored() }
        idleMainUntil { interactor.current() == HintsState.COOLDOWN }
        assertEquals(HintsState.COOLDOWN, interactor.current())

        // a colour selected leaves it as it is; unselected, the offer is disabled
        awaitIdling { interactor.onColorSelected(true) }
        assertEquals(HintsState.COOLDOWN, interactor.current())
        awaitIdling { interactor.onColorSelected(false) }
        idleMainUntil { interactor.current() == HintsState.DISABLED }
        assertEquals(HintsState.DISABLED, interactor.current())
    }

    @Test
    fun aRestoredSceneStartsInCooldown() {
        val interactor = hints()
        interactor.init(restored = true)
        idleMainUntil { interactor.current() == HintsState.COOLDOWN }
        assertEquals(HintsState.COOLDOWN, interactor.current())
    }

    @Test
    fun aClickRecordsATimeHintUsedBeforeTheAdIsAsked() {
        val interactor = hints()
        interactor.init(restored = false)
        val statistics = scene.scope.getInstance(IStatisticsRepository::class.java)
        fun timeHintsUsed() = awaitIdling { statistics.getCurrentOptional().getOrNull()?.orElse(null)?.timeHintsUsedCount }
        // the app's first launch done: its statistics row written and its migrations run (the one
        // from the old preferences sets the counts again, a click's count before it lost)
        awaitIdling { scene.scope.getInstance(IFirstLaunchInteractor::class.java).launch() }
        val before = timeHintsUsed()!!

        // the ad it then asks for may not answer here, so the click runs in the scene's scope
        scene.coroutineScope.launch { interactor.onGetHintsClicked() }
        idleMainUntil { timeHintsUsed() == before + 1 }

        assertEquals(before + 1, timeHintsUsed())
    }
}
