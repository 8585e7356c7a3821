/*
 * Bundles where an image was started from: tab, game source, category position and previous-popup
 * flag.
 */
package com.garvolor.colorbynumber.domain.model

data class StartImageInfo(
    val tabsSource: TabsSource,
    val gameSource: GameSource,
    val positionInCategory: PositionInCategory,
    val isStartedFromPreviousPopup: Boolean
)
