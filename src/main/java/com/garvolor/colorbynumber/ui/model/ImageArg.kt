/*
 * Parcelable argument describing an image to open; only imageId and the clicked Rect are required,
 * and every other field defaults to null, with @Parcelize generating the parceling code.
 */
package com.garvolor.colorbynumber.ui.model

import android.graphics.Rect
import android.os.Parcelable
import app.model.ImageSource
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ImageArg(
    val imageId: Long,
    val categoryId: Long? = null,
    val imageSvgUrl: String? = null,
    val imagePreviewUrl: String? = null,
    val localPreviewPath: String? = null,
    val clickedRect: Rect,
    val parentScreenName: String? = null,
    val timeGoesToBackground: Long? = null,
    val imageSource: ImageSource? = null
) : Parcelable
