/*
 * Parcelable arguments for the info-system popup, which also implement the popup state type from
 * the domain layer.
 */
package com.garvolor.colorbynumber.ui.dialogs.info_system_popup

import android.os.Parcelable
import com.garvolor.colorbynumber.domain.model.infosystem.InfoSystemId
import com.garvolor.colorbynumber.domain.model.infosystem.InfoSystemItemType
import com.garvolor.colorbynumber.domain.interactor.dialogs.InfoSystemPopupDialogState as InfoSystemPopupArgs
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler
import com.garvolor.colorbynumber.domain.model.infosystem.InfoSystemIdParceler

/**
 * Parcelize writes each field to the Parcel. InfoSystemIdParceler handles the InfoSystemId field,
 * and image may be written as null.
 */
@Parcelize
@TypeParceler<InfoSystemId, InfoSystemIdParceler>()
data class InfoSystemPopupDialogArgs(
    override val infoSystemId: InfoSystemId,
    override val type: InfoSystemItemType,
    override val title: String,
    override val text: String,
    override val buttonText: String,
    override val link: String,
    override val image: String?
) : Parcelable, InfoSystemPopupArgs {
    // Returns a new instance that keeps infoSystemId and replaces every other field. This lets the
    // domain layer change the content while the block stays the same.
    override fun copyInner(
        type: InfoSystemItemType,
        title: String,
        text: String,
        buttonText: String,
        link: String,
        image: String?
    ): InfoSystemPopupArgs = copy(
        type = type,
        title = title,
        text = text,
        buttonText = buttonText,
        link = link,
        image = image
    )
}
