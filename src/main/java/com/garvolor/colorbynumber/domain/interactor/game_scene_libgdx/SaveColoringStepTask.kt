package com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx

import com.garvolor.colorbynumber.domain.model.ImageColoringStepSource
import com.garvolor.colorbynumber.domain.model.ImageId
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The game scene's save of one coloured shape: the shape's colour is written as a colouring step
 * of the picture through the interactor's image repository. Run by
 * [GameSceneLibgdxFragmentInteractor.saveColoringStep] on the io dispatcher.
 */
class SaveColoringStepTask(
    private val interactor: GameSceneLibgdxFragmentInteractor,
    private val imageId: ImageId,
    private val colorId: Int,
    private val shapeId: Int,
    private val source: ImageColoringStepSource,
    private val continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        interactor.imageRepository.saveColoringStep(imageId, shapeId, colorId, source)
    }
}
