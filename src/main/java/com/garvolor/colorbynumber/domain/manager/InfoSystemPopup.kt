package com.garvolor.colorbynumber.domain.manager

import com.garvolor.colorbynumber.domain.model.infosystem.InfoSystemId
import com.garvolor.colorbynumber.domain.model.infosystem.InfoSystemItemType

/**
 * An info-system block to show as a popup. Only [Info] opens the info popup screen; the other
 * kinds are shown in place and never reach AppRouter.openInfoSystemPopupFromAnyPlace.
 */
sealed class InfoSystemPopup {
    abstract val id: InfoSystemId
    abstract val type: InfoSystemItemType

    /** A popup with title, text, a button with its link and an optional background picture. */
    data class Info(
        override val id: InfoSystemId,
        override val type: InfoSystemItemType,
        val title: String,
        val text: String,
        val buttonText: String,
        val link: String,
        val imageBackground: String?,
    ) : InfoSystemPopup()

    /** An alert block. */
    data class Alert(override val id: InfoSystemId, override val type: InfoSystemItemType) : InfoSystemPopup()

    /** A notice block. */
    data class Notice(override val id: InfoSystemId, override val type: InfoSystemItemType) : InfoSystemPopup()

    /** A banner block. */
    data class Banner(override val id: InfoSystemId, override val type: InfoSystemItemType) : InfoSystemPopup()
}
