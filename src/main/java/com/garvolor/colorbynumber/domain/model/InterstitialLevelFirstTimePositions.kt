/*
 * Wraps a list of InterstitialLevelFirstTimePosition entries; equality compares the lists element
 * by element, in order.
 */
package com.garvolor.colorbynumber.domain.model

data class InterstitialLevelFirstTimePositions(
    val positions: List<InterstitialLevelFirstTimePosition>
)
