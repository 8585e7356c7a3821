/*
 * Packages one renderer as a zero-argument callback, so code that accepts only () -> Unit can
 * trigger that renderer's overlay registration later.
 */
package com.renlarix.sdk.storyboard

import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to StoryboardAdRenderer::registerOverlayAsOmidFriendlyObstruction.
internal class StoryboardAdRendererCreateStoryboardListenerRegisterOverlay(renderer: StoryboardAdRenderer) :
    FunctionReferenceImpl(
        0,
        renderer,
        StoryboardAdRenderer::class.java,
        "registerOverlayAsOmidFriendlyObstruction",
        "registerOverlayAsOmidFriendlyObstruction()V",
        0
    ),
    () -> Unit {

    /**
     * The cast holds because the constructor always binds a StoryboardAdRenderer as the receiver.
     */
    override fun invoke() {
        (receiver as StoryboardAdRenderer).registerOverlayAsOmidFriendlyObstruction()
    }
}
