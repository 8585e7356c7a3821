package app.pair.di

import android.app.Application
import app.consent.CmpGdprManager
import app.consent.DidomiCmpAdapter
import app.consent2.ConsentModule.GdprManager
import com.garvolor.common.coroutines.IDispatchers
import javax.inject.Provider
import toothpick.Scope

/**
 * Makes the app's [GdprManager] from the scope: a [CmpGdprManager] over the remote config source
 * of [Gdpr2ManagerApiDependencies], starting the consent SDK through its adapter ([DidomiCmpAdapter])
 * when the remote config turns the CMP on.
 */
class GdprManagerProvider(private val scope: Scope) : Provider<GdprManager> {
    override fun get(): GdprManager {
        val dependencies = Gdpr2ManagerApiDependencies().apply {
            application = scope.getInstance(Application::class.java)
            dispatcherProvider = scope.getInstance(IDispatchers::class.java)
            gdpr2RemoteDataSource = Gdpr2RemoteDataSource(
                scope.getInstance(app.di.image.AppApi::class.java),
                scope.getInstance(app.di.image.StatsApi::class.java),
            )
        }
        return CmpGdprManager(
            dependencies.application,
            dependencies.remoteConfigSource,
            { DidomiCmpAdapter() }
        )
    }
}
