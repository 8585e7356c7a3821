package com.garvolor.colorbynumber.domain.data

import com.garvolor.colorbynumber.domain.model.Colors
import com.garvolor.colorbynumber.domain.model.DoublePaintShape
import com.garvolor.colorbynumber.domain.model.RandomizeSeed
import com.garvolor.colorbynumber.domain.model.SvgImage

/**
 * Turns the shapes of an oil (double-paint) picture into paired paints and their palette
 * (the job of [OilProcessor]).
 */
interface IOilProcessor {
    fun process(shapes: List<SvgImage.Shape>, randomizeSeed: RandomizeSeed): Pair<Colors, List<DoublePaintShape>>
}
