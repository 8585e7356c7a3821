package com.garvolor.colorbynumber.domain.interactor.dialogs

import com.garvolor.colorbynumber.domain.model.infosystem.InfoSystemId
import com.garvolor.colorbynumber.domain.model.infosystem.InfoSystemItemType

/**
 * The info-system popup's arguments as its view model and interactor read them from the screen's
 * state: the info block's id and type, its title, text, button text, link and background picture.
 */
interface InfoSystemPopupDialogState {
    val infoSystemId: InfoSystemId
    val type: InfoSystemItemType
    val title: String
    val text: String
    val buttonText: String
    val link: String
    val image: String?

    /** A copy with the same [infoSystemId] and the given fields. */
    fun copyInner(
        type: InfoSystemItemType,
        title: String,
        text: String,
        buttonText: String,
        link: String,
        image: String?
    ): InfoSystemPopupDialogState
}
