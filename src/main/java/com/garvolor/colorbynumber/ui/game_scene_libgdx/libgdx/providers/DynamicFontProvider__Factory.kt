/*
 * Builds a DynamicFontProvider for Toothpick. It fetches the Context, device info tracker, UI
 * events producer and localization provider from the given scope and passes them to the
 * constructor in that order. Every annotation flag is false, and the target scope is the one
 * passed in.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.providers

import android.content.Context
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.IUiEventsProducer
import com.garvolor.common.platform.IDeviceInfoTracker
import toothpick.Factory
import toothpick.Scope

class DynamicFontProvider__Factory : Factory<DynamicFontProvider> {
    /**
     * getTargetScope returns the scope it was given, so each getInstance call resolves in the
     * requesting scope or its parents.
     */
    override fun createInstance(scope: Scope): DynamicFontProvider = getTargetScope(scope).let {
        DynamicFontProvider(
            it.getInstance(Context::class.java),
            it.getInstance(IDeviceInfoTracker::class.java),
            it.getInstance(IUiEventsProducer::class.java),
            it.getInstance(ILocalizationProvider::class.java)
        )
    }

    override fun hasSingletonAnnotation(): Boolean = false
    override fun hasReleasableAnnotation(): Boolean = false
    override fun hasProvidesSingletonAnnotation(): Boolean = false
    override fun hasProvidesReleasableAnnotation(): Boolean = false
    override fun hasScopeAnnotation(): Boolean = false
    override fun getTargetScope(scope: Scope): Scope = scope
}
