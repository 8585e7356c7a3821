/*
 * Packages one renderer as a zero-argument callback, so code that accepts only () -> Unit can
 * trigger that renderer's overlay unregistration later.
 */
package com.renlarix.sdk.storyboard

import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to StoryboardAdRenderer::unregisterOverlayAsOmidFriendlyObstruction.
internal class StoryboardAdRendererCreateStoryboardListenerUnregisterOverlay(renderer: StoryboardAdRenderer) :
    FunctionReferenceImpl(
        0,
        renderer,
        StoryboardAdRenderer::class.java,
        "unregisterOverlayAsOmidFriendlyObstruction",
        "unregisterOverlayAsOmidFriendlyObstruction()V",
        0
    ),
    () -> Unit {

    /**
     * The cast holds because the constructor always binds a StoryboardAdRenderer as the receiver.
     */
    override fun invoke() {
        (receiver as StoryboardAdRenderer).unregisterOverlayAsOmidFriendlyObstruction()
    }
}
