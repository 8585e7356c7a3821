/*
 * Implements ResourceProvider by forwarding dimension and keyed-string lookups to a
 * ResourceProviderLike, with the format params passed through unchanged.
 */
package app.domain.repository

import app.info.source.ResourceProviderLike

class KeyedResourceProvider(
    private val resourceProvider: ResourceProviderLike
) : ResourceProvider {
    override fun getDimen(key: ResourceProvider.DimenKey): Int {
        return resourceProvider.getDimen(key)
    }

    override fun getString(key: ResourceProvider.StringKey, vararg params: Any): String {
        return resourceProvider.getStringByKey(key, *params)
    }
}
