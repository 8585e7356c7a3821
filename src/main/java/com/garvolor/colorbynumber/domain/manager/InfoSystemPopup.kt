package com.garvolor.colorbynumber.domain.manager

import com.garvolor.colorbynumber.domain.model.infosystem.InfoSystemId
import com.garvolor.colorbynumber.domain.model.infosystem.InfoSystemItemSpot
import com.garvolor.colorbynumber.domain.model.infosystem.InfoSystemItemType

/**
 * An info-system block to show as a popup, one kind per info block kind. Only [Common] opens the
 * info popup screen; the other kinds are shown in place and never reach
 * AppRouter.openInfoSystemPopupFromAnyPlace.
 */
sealed class InfoSystemPopup {
    abstract val infoSystemId: InfoSystemId
    abstract val type: InfoSystemItemType
    abstract val spot: InfoSystemItemSpot

    /** A popup with title, text, a button with its link and optional background and button pictures. */
    data class Common(
        override val infoSystemId: InfoSystemId,
        override val type: InfoSystemItemType,
        override val spot: InfoSystemItemSpot,
        val title: String,
        val buttonText: String,
        val text: String,
        val link: String,
        val imageBackground: String?,
        val imageButton: String?,
    ) : InfoSystemPopup()

    /** A daily-picture block. */
    data class Daily(
        override val infoSystemId: InfoSystemId,
        override val type: InfoSystemItemType,
        override val spot: InfoSystemItemSpot,
    ) : InfoSystemPopup()

    /** An event block. */
    data class Event(
        override val infoSystemId: InfoSystemId,
        override val type: InfoSystemItemType,
        override val spot: InfoSystemItemSpot,
    ) : InfoSystemPopup()

    /** An in-app purchase block for one product. */
    data class InApp(
        override val infoSystemId: InfoSystemId,
        override val type: InfoSystemItemType,
        override val spot: InfoSystemItemSpot,
        val productId: String,
    ) : InfoSystemPopup()
}
