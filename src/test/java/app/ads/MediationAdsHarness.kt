package app.ads

import app.command.AdConfigDataRetrievalCommand
import app.consent2.ConsentModule.GdprManager
import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.awaitIdling
import com.garvolor.colorbynumber.domain.interactor.IAppStartupInteractor
import com.garvolor.colorbynumber.domain.interactor.IInterstitialInteractor
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.colorbynumber.idleMainUntil
import com.garvolor.vbplugin.PluginApi
import com.garvolor.vbplugin.domain.android.PluginDomainApi.INativeInterstitialInteractor.Result
import consent.ui.ConsentSdk
import consent.ui.TaskExecutor
import contentserver.ContentServer
import android.os.Looper
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import com.garvolor.colorbynumber.ui.sketch_coloring_well_done.GameEndHost
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app with the content server's ad config applied as the app applies it: consent read from
 * the server and given by the user, then the app's ad config command (GET /v1/config/ads through
 * the app's API, the ads manager (AdPresenter) starting the mediation managers with it).
 */
object MediationAdsHarness {

    fun app() = RuntimeEnvironment.getApplication() as App

    /**
     * The app with a host activity in front, as the screens that ask for ads run, once the app's
     * start has launched its data commands (its own ad config command finds no server then).
     */
    fun start(): App = GameEndHost.start().first.also {
        awaitIdling { it.appScope.getInstance(IAppStartupInteractor::class.java).waitIsInitializationDone() }
        saveRemoteConfigSnapshot()
    }

    /** The remote config's snapshot that the interstitials' rules read, saved as the main activity's start saves it. */
    private fun saveRemoteConfigSnapshot() = awaitIdling { app().appScope.getInstance(IRemoteConfigRepository::class.java).saveConfigSnapshot() }

    fun applyServerAdConfig(server: ContentServer) {
        val scope = app().appScope
        saveRemoteConfigSnapshot()
        System.setProperty(PluginApi.HOST_PROPERTY, server.url()); System.setProperty("cdn.host", server.cdnUrl())
        agreeToAll()
        awaitIdling { scope.getInstance(AdConfigDataRetrievalCommand::class.java).execute { throw it } }
        // the app's start may have applied the same config before the consent came (its fetch
        // found the server): the notice's close applies it again under the consent given
        // (ConsentAdsInteractor)
        awaitIdling { scope.getInstance(AdConfigDataRetrievalCommand::class.java).reapply() }
        // the managers start on the main thread
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The user's "agree to all" on the consent notice, which the server's GDPR config (GDPR applies)
     * asks for: the app's GDPR manager starts a fresh consent SDK, as in a new process (the SDK
     * starts once per process), then the notice's agree-all is given to the SDK.
     */
    fun agreeToAll() {
        ConsentSdk.instance = null
        TaskExecutor.instance = null
        awaitIdling { app().appScope.getInstance(GdprManager::class.java).reloadConsent() }
        ConsentSdk.getInstance().updateConsent(true, true, true, true)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Asks for the game-end-to-gallery interstitial until one is shown (asks made while the ad
     * loads are skipped) and returns every result.
     */
    fun showGameEndToGalleryUntilShown(interactor: IInterstitialInteractor): List<Result> {
        val results = mutableListOf<Result>()
        val listening = CoroutineScope(Dispatchers.Main)
        listening.launch { interactor.getGameEndToGalleryFlow(KEY, false).collect { results += it } }
        // the flow merges the interactor's own skips with the plugin contract's results: let it subscribe
        shadowOf(Looper.getMainLooper()).idle()
        var asked = 0
        idleMainUntil {
            if (results.size == asked && results.lastOrNull() != Result.Shown) {
                asked++
                listening.launch { interactor.showGameEndToGallery(KEY) }
            }
            results.lastOrNull() == Result.Shown
        }
        listening.cancel()
        return results
    }

    private const val KEY = "game_end"

    /** The content server on a copy of its data, each named api file edited, set as the app's host. */
    fun serve(vararg edits: Pair<String, (String) -> String>): ContentServer {
        val data = ContentServer.defaultDataDir()
        val copy = Files.createTempDirectory("content")
        Files.walk(data).forEach { Files.copy(it, copy.resolve(data.relativize(it).toString()), StandardCopyOption.REPLACE_EXISTING) }
        edits.forEach { (name, edit) -> copy.resolve("api/$name").let { Files.writeString(it, edit(Files.readString(it))) } }
        return ContentServer.start(0, copy).also { System.setProperty(PluginApi.HOST_PROPERTY, it.url()); System.setProperty("cdn.host", it.cdnUrl()) }
    }

    /** Idles the main looper for [ms] of real time. */
    fun idleFor(ms: Long) {
        val until = System.currentTimeMillis() + ms
        idleMainUntil { System.currentTimeMillis() > until }
    }
}
