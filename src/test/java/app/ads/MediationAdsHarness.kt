package app.ads

import ads.view.AdPresenter
import app.consent2.ConsentModule.GdprManager
import app.di.image.AppApi
import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.awaitIdling
import com.garvolor.vbplugin.PluginApi
import contentserver.ContentServer
import android.os.Looper
import com.garvolor.colorbynumber.ui.sketch_coloring_well_done.GameEndHost
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app with the content server's ad config applied as the app applies it: consent read from
 * the server, GET /v1/config/ads through the app's API, then the ads manager (AdPresenter) starts
 * the mediation managers with it.
 */
object MediationAdsHarness {

    fun app() = RuntimeEnvironment.getApplication() as App

    /** The app with a host activity in front, as the screens that ask for ads run. */
    fun start(): App = GameEndHost.start().first

    fun applyServerAdConfig(server: ContentServer) {
        val scope = app().appScope
        System.setProperty(PluginApi.HOST_PROPERTY, server.url())
        awaitIdling { scope.getInstance(GdprManager::class.java).reloadConsent() }
        val config = awaitIdling { scope.getInstance(AppApi::class.java).getAdsConfig().body()!!.data }
        scope.getInstance(AdPresenter::class.java).onAdShown(config, false)
        // the managers start on the main thread
        shadowOf(Looper.getMainLooper()).idle()
    }
}
