/*
 * A closed set of tutorial steps: two plain markers and LongTap, which alone carries a
 * completed-picture count.
 */
package com.garvolor.colorbynumber.domain.model

sealed interface TutorialItem {

    data object Zoom : TutorialItem

    data object PickColor : TutorialItem

    data class LongTap(val gamesCompletedCount: PictureCompletedCount) : TutorialItem
}
