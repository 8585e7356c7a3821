/*
 * Toothpick factory for ContentAnalyticsInteractor. It resolves ICoreContentApi and
 * ISystemClockProvider from the given scope, which getTargetScope returns unchanged, and passes
 * them positionally in constructor order. All annotation flags are false, so the interactor is
 * created without scope, singleton or releasable handling. Any change to the constructor needs a
 * matching change to the getInstance calls here.
 */
package com.garvolor.colorbynumber.domain.interactor.analytics

import com.garvolor.vbplugin.domain.core.apis.ICoreContentApi
import com.garvolor.common.time.ISystemClockProvider
import toothpick.Factory
import toothpick.Scope

public class ContentAnalyticsInteractor__Factory : Factory<ContentAnalyticsInteractor> {
    public override fun createInstance(scope: Scope): ContentAnalyticsInteractor {
        val targetScope = getTargetScope(scope)
        val param1 = targetScope.getInstance(ICoreContentApi::class.java) as ICoreContentApi
        val param2 = targetScope.getInstance(ISystemClockProvider::class.java) as ISystemClockProvider
        return ContentAnalyticsInteractor(param1, param2)
    }

    public override fun getTargetScope(scope: Scope): Scope = scope

    public override fun hasProvidesReleasableAnnotation(): Boolean = false

    public override fun hasProvidesSingletonAnnotation(): Boolean = false

    public override fun hasReleasableAnnotation(): Boolean = false

    public override fun hasScopeAnnotation(): Boolean = false

    public override fun hasSingletonAnnotation(): Boolean = false
}
