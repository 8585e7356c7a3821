/*
 * Toothpick factory that builds AudioAdAnalyticsInteractor by resolving its single
 * ICoreAnalyticsApi dependency from the scope it is given. getTargetScope returns that same scope.
 * Every annotation flag returns false, so Toothpick treats the class as neither scoped nor
 * singleton and does not mark it releasable.
 */
package com.garvolor.colorbynumber.domain.interactor.analytics

import com.garvolor.vbplugin.domain.core.apis.ICoreAnalyticsApi
import toothpick.Factory
import toothpick.Scope

public class AudioAdAnalyticsInteractor__Factory : Factory<AudioAdAnalyticsInteractor> {
    public override fun createInstance(scope: Scope): AudioAdAnalyticsInteractor {
        val param1 = getTargetScope(scope).getInstance(ICoreAnalyticsApi::class.java) as ICoreAnalyticsApi
        return AudioAdAnalyticsInteractor(param1)
    }

    public override fun getTargetScope(scope: Scope): Scope = scope

    public override fun hasProvidesReleasableAnnotation(): Boolean = false

    public override fun hasProvidesSingletonAnnotation(): Boolean = false

    public override fun hasReleasableAnnotation(): Boolean = false

    public override fun hasScopeAnnotation(): Boolean = false

    public override fun hasSingletonAnnotation(): Boolean = false
}
