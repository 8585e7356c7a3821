/*
 * Hands one ShapeDrawingImage and the given start parameters to shapeDrawingPathProcessor and
 * returns its result.
 */
package app.domain.repository

import app.gamescene.interactor.ColoringRepository
import app.model.ShapeDrawingImage

internal suspend fun ImageRepositoryImpl.processImageNumbers(
    startParams: ColoringRepository,
    item: ShapeDrawingImage
) = shapeDrawingPathProcessor.process(startParams, item)
