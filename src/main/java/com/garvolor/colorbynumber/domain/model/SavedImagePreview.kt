package com.garvolor.colorbynumber.domain.model

/**
 * The picture to show for a saved image: its completed picture or its local preview when the
 * image has one, else the remote preview; null when it has neither.
 */
fun SavedImage.getPreview(): Preview? =
    (completedPath ?: previewPath)?.let { Preview.Local(it) }
        ?: previewUrl?.let { Preview.Remote(it) }

/** The same choice for a gallery picture: its completed picture or local preview, else the remote preview. */
fun com.garvolor.colorbynumber.domain.model.store.GalleryImageModel.getPreview(): Preview? =
    (completedPath ?: localPreviewPath)?.let { Preview.Local(it) }
        ?: previewPath?.let { Preview.Remote(it) }
