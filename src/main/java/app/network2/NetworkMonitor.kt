/*
 * Declares the three network states and a method that provides them.
 */
package app.network2

interface NetworkMonitor {
    enum class NetworkState {
        DISCONNECTED, METERED, UNMETERED
    }

    fun networkStates(): q.a.m2.f<NetworkState>
}
