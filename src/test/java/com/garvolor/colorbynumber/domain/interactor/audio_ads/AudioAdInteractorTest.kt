/*
 * Reaches AudioAdInteractor through a child scope of App's scope that binds a manager counting
 * showAd calls. Before that, each test sets audio ads on or off through the plugin's remote config
 * output and waits until the repository holds the value. The interactor is then driven as a game
 * would drive it: onGameStarted, play time ticks, then onShapeColored with a progress percent. The
 * manager's count and the started callback show whether an ad began, and each test closes its
 * child scope so the other can open one under the same name.
 */
package com.garvolor.colorbynumber.domain.interactor.audio_ads

import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.domain.model.Percent
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.colorbynumber.domain.utils.IAdPosition
import com.garvolor.colorbynumber.domain.utils.IAudioAdManager
import com.garvolor.common.time.Duration
import com.garvolor.vbplugin.domain.core.apis.ICoreRemoteConfigApiOutput
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import toothpick.Toothpick
import toothpick.config.Module

/**
 * When the audio ad may start during colouring, with the remote config's audio ads on and its
 * default timings (180 s of play, at most 80% done), and that none starts while the remote config
 * turns audio ads off; the ad SDK side is a manager that always has an ad.
 */
@RunWith(RobolectricTestRunner::class)
class AudioAdInteractorTest {

    /**
     * showAd always reports success, counts calls and keeps the reset callback so the test can end
     * the ad by hand; every other member does nothing.
     */
    private class AlwaysReadyManager : IAudioAdManager {
        var shown = 0
        var onReset: (() -> Unit)? = null
        override fun init() = Unit
        override fun onPositionAvailable(adPosition: IAdPosition) = Unit
        override fun showAd(onResetCallback: () -> Unit, onFinishedCallback: () -> Unit): Boolean {
            shown++
            onReset = onResetCallback
            return true
        }
        override fun stopIfNeeded() = Unit
        override fun update() = Unit
        override fun clearResources() = Unit
    }

    // the remote config as the plugin hands it over, read back once it is stored
    private suspend fun audioAdsInTheRemoteConfig(enabled: Boolean) {
        val scope = (RuntimeEnvironment.getApplication() as App).appScope
        scope.getInstance(ICoreRemoteConfigApiOutput::class.java).update("""{"audioAdsEnabled": $enabled}""")
        val repository = scope.getInstance(IRemoteConfigRepository::class.java)
        // The repository is polled every 50 ms for up to 10 s until it reflects the value, and the
        // assert after the loop fails the test if the value never arrives.
        val deadline = System.currentTimeMillis() + 10_000
        while (repository.getCurrent().audioAdsEnabled != enabled && System.currentTimeMillis() < deadline) delay(50)
        assertEquals(enabled, repository.getCurrent().audioAdsEnabled)
    }

    @Test
    fun adStartsOnlyAfterTheIntervalOfPlayAndBelowTheMaxProgress() = runBlocking {
        RuntimeEnvironment.getApplication() as App
        audioAdsInTheRemoteConfig(true)
        val manager = AlwaysReadyManager()
        val scope = Toothpick.openScopes(App.SCOPE_NAME, "AudioAdInteractorTest").installModules(object : Module() {
            init {
                bind(IAudioAdManager::class.java).toInstance(manager)
            }
        })
        // The concrete class is requested from the child scope, which supplies the bound manager.
        val interactor: IAudioAdInteractor = scope.getInstance(AudioAdInteractor::class.java)
        var started = 0
        interactor.onGameStarted(isAudioAdAllowed = true)

        // One tick of Duration(100_000) falls short of the interval, so a 50% shape starts
        // nothing.
        interactor.onGamePlayTimeTick(Duration(100_000))
        interactor.onShapeColored(Percent(50), { started++ }, {})
        assertEquals(0, manager.shown)

        // Two ticks together reach the interval, but 90% is above the 80% limit, so still nothing.
        interactor.onGamePlayTimeTick(Duration(100_000))
        interactor.onShapeColored(Percent(90), { started++ }, {})
        assertEquals(0, manager.shown)

        // Interval reached and 50% progress: both conditions hold, and the ad starts once.
        interactor.onShapeColored(Percent(50), { started++ }, {})
        assertEquals(1, manager.shown)
        assertEquals(1, started)
        assertTrue(interactor.isAudioAdInProgress())

        // the played ad restarts the count: the next shape needs a full interval again
        manager.onReset!!.invoke()
        // Invoking the stored reset callback ends the ad in progress.
        assertFalse(interactor.isAudioAdInProgress())
        // No play time has passed since the reset, so this 50% shape starts nothing.
        interactor.onShapeColored(Percent(50), { started++ }, {})
        assertEquals(1, manager.shown)
        // Closed so that the other test can reopen the same scope name.
        Toothpick.closeScope("AudioAdInteractorTest")
    }

    @Test
    fun noAdStartsWhileTheRemoteConfigTurnsAudioAdsOff() = runBlocking {
        RuntimeEnvironment.getApplication() as App
        audioAdsInTheRemoteConfig(false)
        val manager = AlwaysReadyManager()
        val scope = Toothpick.openScopes(App.SCOPE_NAME, "AudioAdInteractorTest").installModules(object : Module() {
            init {
                bind(IAudioAdManager::class.java).toInstance(manager)
            }
        })
        val interactor: IAudioAdInteractor = scope.getInstance(AudioAdInteractor::class.java)
        var started = 0
        interactor.onGameStarted(isAudioAdAllowed = true)

        // A single tick is already past the interval, so the only thing holding the ad back is the
        // remote config.
        interactor.onGamePlayTimeTick(Duration(200_000))
        interactor.onShapeColored(Percent(50), { started++ }, {})
        assertEquals(0, manager.shown)
        assertEquals(0, started)
        Toothpick.closeScope("AudioAdInteractorTest")
    }
}
