/*
 * Hands the game image and shapes container to the surface view's numbers renderer, and does
 * nothing when there is no surface view.
 */
package app.gamescene

private suspend fun handleNumbers(
    pictureRenderer: PictureRenderer,
    gameState: GameState,
) {
    val glSurface = pictureRenderer.surfaceView ?: return
    glSurface.configureNumbersRenderer(gameState.image, pictureRenderer.shapesContainerUi)
}
