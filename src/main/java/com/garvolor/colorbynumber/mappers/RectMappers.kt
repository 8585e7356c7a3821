package com.garvolor.colorbynumber.mappers

import com.garvolor.colorbynumber.domain.model.Rect

/** A view's android.graphics.Rect as the domain's [Rect], edge for edge. */
fun android.graphics.Rect.toDomainRect(): Rect = Rect(left, top, right, bottom)
