/*
 * Toothpick factory that constructs ImageApi in the given scope, handing it that scope's CdnClient
 * provider.
 */
package com.garvolor.colorbynumber.data.network

import com.garvolor.cdn.api.CdnClient
import javax.inject.Provider
import toothpick.Factory
import toothpick.Scope

class ImageApi__Factory : Factory<ImageApi> {
    override fun createInstance(scope: Scope): ImageApi = ImageApi(
        cdnClientProvider = getTargetScope(scope).getProvider(CdnClient::class.java) as Provider<CdnClient>,
    )

    override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * All flags are false, so no singleton, scope or releasable handling is requested, and each
     * createInstance call builds a new ImageApi.
     */
    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false
}
