/*
 * Chooses the thumbnail for a gallery image or a saved image, preferring local files over a remote
 * path and returning null when no path is set.
 */
package com.garvolor.colorbynumber.domain.model

import com.garvolor.colorbynumber.domain.model.store.GalleryImageModel

val GalleryImageModel.preview: Preview?
    get() {
        // A null completion flag counts as not completed.
        val showCompletePicture = isCompleted == true
        val completedThumb = if (showCompletePicture) {
            completedPath
        } else {
            localPreviewPath
        }

        // If a completed picture has no completed path, its local preview is used instead.
        return when {
            completedThumb != null -> Preview.Local(completedThumb)
            localPreviewPath != null -> Preview.Local(localPreviewPath)
            previewPath != null -> Preview.Remote(previewPath)
            else -> null
        }
    }

val SavedImage.preview: Preview?
    get() {
        val showCompletePicture = isCompleted
        val completedThumb = if (showCompletePicture) {
            completedPath
        } else {
            previewPath
        }

        return when {
            completedThumb != null -> Preview.Local(completedThumb)
            previewPath != null -> Preview.Local(previewPath)
            previewUrl != null -> Preview.Remote(previewUrl)
            else -> null
        }
    }
