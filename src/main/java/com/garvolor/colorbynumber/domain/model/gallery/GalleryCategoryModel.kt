/*
 * Describes one gallery category: its id, name and CategoryType, two optional timestamps, optional
 * image paths for title background, image background, info system image, icon and badge, and the
 * list of images it holds.
 */
package com.garvolor.colorbynumber.domain.model.gallery

import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.model.ImageUrlPath
import com.garvolor.colorbynumber.domain.model.store.GalleryImageModel
import com.garvolor.common.time.Timestamp

data class GalleryCategoryModel(
    val id: CategoryId,
    val name: String,
    val type: CategoryType,
    val startToShowAt: Timestamp?,
    val endToShowAt: Timestamp?,
    val titleBackgroundPath: ImageUrlPath?,
    val imageBackgroundPath: ImageUrlPath?,
    val infoSystemImagePath: ImageUrlPath?,
    val iconPath: ImageUrlPath?,
    val badgePath: ImageUrlPath?,
    val images: List<GalleryImageModel>,
)
