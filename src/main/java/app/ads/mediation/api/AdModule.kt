/*
 * Declares the contracts of an ad module. getConfig yields an AdSession that is initialised with a
 * coroutine scope, publishes nullable string state through a flow, and loads by suspending. The
 * nested interfaces cover id fetching, resumed or paused state, string persistence, and a
 * dependency bundle that groups the scope, consent preferences, store and state.
 */
package app.ads.mediation.api

import app.core.RequestProvider
import app.consent2.VendorConsentSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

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
        val stateFlow: Flow<String?>

        fun init(coroutineScope: CoroutineScope)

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

        val states: Flow<AdState>
    }

    interface AdStore
    {

        suspend fun save(id: String)
        suspend fun readString(): String?
    }

    interface AdDependencies
    {

        val scope: RequestProvider
        val preferences: VendorConsentSource
        val store: AdStore
        val state: AdStateHolder
    }
}
