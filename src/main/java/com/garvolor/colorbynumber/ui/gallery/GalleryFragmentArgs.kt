/*
 * Holds the gallery screen's arguments: two optional category ids and an in-progress TimePassed,
 * written to a Parcel through the declared type parcelers. Code that sees only
 * IGalleryFragmentArgs changes fields through copyInner, which calls the data class copy, so the
 * result keeps this concrete type.
 */
package com.garvolor.colorbynumber.ui.gallery

import android.os.Parcelable
import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.interactor.gallery.IGalleryFragmentArgs
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler
import com.garvolor.colorbynumber.domain.model.CategoryIdParceler
import com.garvolor.common.time.DurationParceler
import com.garvolor.common.time.TimePassed

@Parcelize
@TypeParceler<CategoryId?, CategoryIdParceler>()
@TypeParceler<TimePassed, DurationParceler>()
data class GalleryFragmentArgs(
    override val selectedCategoryId: CategoryId? = null,
    override val currentSelectedCategoryId: CategoryId? = null,
    override val inProgressTimePassed: TimePassed = TimePassed(0L),
) :
    IGalleryFragmentArgs, Parcelable {
    override fun copyInner(
        selectedCategoryId: CategoryId?,
        currentSelectedCategoryId: CategoryId?,
        inProgressTimePassed: TimePassed,
    ): IGalleryFragmentArgs = copy(selectedCategoryId, currentSelectedCategoryId, inProgressTimePassed)
}
