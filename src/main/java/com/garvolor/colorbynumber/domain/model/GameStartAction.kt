package com.garvolor.colorbynumber.domain.model

import com.garvolor.common.time.Duration2

/**
 * The game start being tracked: the image and source, when the action happened and how long each
 * loading step took (null until measured).
 */
data class GameStartAction(
    val imageId: ImageId?,
    val gameSource: GameSource?,
    val actionTime: Duration2?,
    val loaderInfoLoadedDuration: Duration2?,
    val imageLoadedDuration: Duration2?,
    val loadSvgFilesDuration: Duration2?,
    val prepareImageDuration: Duration2?,
)
