/*
 * Re-declares ResourceProvider's string lookup, which takes vararg arguments, and its integer
 * dimension lookup.
 */
package app.startup.data

import app.domain.repository.ResourceProvider

/**
 * Менеджер ресурсов, позволяющий получить строки
 */
interface ProgressTracker : ResourceProvider {

    override fun getString(key: ResourceProvider.StringKey, vararg args: Any): String

    override fun getDimen(key: ResourceProvider.DimenKey): Int

}
