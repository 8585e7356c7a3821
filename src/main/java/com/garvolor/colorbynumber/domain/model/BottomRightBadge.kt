/*
 * Closed set of corner badge kinds, so a when over it needs no else branch; all but Event are
 * singletons.
 */
package com.garvolor.colorbynumber.domain.model

sealed interface BottomRightBadge {

    data object Unique : BottomRightBadge

    data object Special : BottomRightBadge

    data object Rare : BottomRightBadge

    data object Popular : BottomRightBadge

    data object Mystery : BottomRightBadge

    data object Featured : BottomRightBadge

    data object Masterpiece : BottomRightBadge

    data object Art : BottomRightBadge

    data object Postcard : BottomRightBadge

    /**
     * The only variant that carries data, the icon path for its event.
     */
    data class Event(val eventIconPath: ImagePath) : BottomRightBadge

    data object None : BottomRightBadge
}
