package app.ads.mediation.api

import app.core.RequestProvider
import app.consent2.VendorConsentSource
import kotlinx.coroutines.CoroutineScope
import q.a.n2.f

interface AdModule
{

    fun getConfig(): AdSession

    interface AdProvider
    {

        val session: AdFetcher
    }

    interface AdSession
    {

        val key: String
        val stateFlow: f<String>

        fun attach(scope: d0)

        suspend fun load()
    }

    interface AdFetcher
    {
        suspend fun fetchId(): String
    }

    interface AdStateHolder
    {
        enum class AdState
        {
            RESUMED,
            PAUSED
        }

        val states: f<AdState>
    }

    interface AdStore
    {

        suspend fun save(id: String)
        // Callers must handle a null result.
        suspend fun readString(): String?
    }

    // Bundles what an ad module reads from the host: request provider, consent source, id store
    // and lifecycle state.
    interface AdDependencies
    {

        val scope: RequestProvider
        val preferences: VendorConsentSource
        val store: AdStore
        val state: AdStateHolder
    }
}
