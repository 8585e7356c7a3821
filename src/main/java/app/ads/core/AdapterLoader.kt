/*
 * Contract for a loader: start its network's init, request a load, stop.
 */
package app.ads.core

interface AdapterLoader {
    fun initAdapter(): Boolean
    fun load()
    fun stop()
}
