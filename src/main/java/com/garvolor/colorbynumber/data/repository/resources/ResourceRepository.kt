/*
 * Serves string and dimension lookups for the domain layer by forwarding each call unchanged to an
 * injected IResourceProvider; the class keeps no state, so every result comes from that provider.
 */
package com.garvolor.colorbynumber.data.repository.resources

import com.garvolor.colorbynumber.domain.data.DimenKey
import com.garvolor.colorbynumber.domain.data.IResourceProvider
import com.garvolor.colorbynumber.domain.repository.IResourceRepository
import com.garvolor.colorbynumber.domain.data.IStringKey
import javax.inject.Inject

class ResourceRepository @Inject constructor(
    private val resourceProvider: IResourceProvider
) : IResourceRepository {

    override fun getStringByKey(
        key: Int,
        vararg params: Any
    ): String {
        // Spreading params passes them on as separate varargs, not as one array argument.
        return resourceProvider.getStringByKey(key, *params)
    }

    override fun getStringByKey(
        key: IStringKey,
        vararg params: Any
    ): String {
        return resourceProvider.getStringByKey(key, *params)
    }

    override fun getDimenByKey(key: DimenKey): Int {
        return resourceProvider.getDimenByKey(key)
    }

}
