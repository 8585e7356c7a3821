/*
 * Parcelable arguments for the gallery tab. They hold two optional category ids and an elapsed
 * in-progress duration, written with custom parcelers for CategoryId and Duration, and default to
 * null, null and Duration(0L).
 */
package com.garvolor.colorbynumber.ui.gallery

import android.os.Parcelable
import com.garvolor.colorbynumber.domain.model.CategoryIdParceler
import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.interactor.gallery.IGalleryTabFragmentArgs
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.WriteWith
import com.garvolor.common.time.DurationParceler
import com.garvolor.common.time.Duration

@Parcelize
data class GalleryTabFragmentArgs(
    override val selectedCategoryId: @WriteWith<CategoryIdParceler>() CategoryId? = null,
    override val currentSelectedCategoryId: @WriteWith<CategoryIdParceler>() CategoryId? = null,
    override val inProgressTimePassed: @WriteWith<DurationParceler>() Duration = Duration(0L)
) : IGalleryTabFragmentArgs, Parcelable {

  /**
   * Lets callers holding only the IGalleryTabFragmentArgs interface get a modified copy, using the
   * data class copy with arguments in declaration order.
   */
  override fun copyInner(
      selectedCategoryId: CategoryId?,
      currentSelectedCategoryId: CategoryId?,
      inProgressTimePassed: Duration
  ): IGalleryTabFragmentArgs = copy(selectedCategoryId, currentSelectedCategoryId, inProgressTimePassed)
}
