package com.garvolor.colorbynumber.domain.model.analytics

/**
 * The popup name a popup-opened event reports, the raw value of its PopupSource.
 */
@JvmInline
value class PopupName(val value: String)
