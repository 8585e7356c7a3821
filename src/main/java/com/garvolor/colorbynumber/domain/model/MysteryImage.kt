package com.garvolor.colorbynumber.domain.model

import com.garvolor.colorbynumber.domain.model.store.GalleryImageModel

/** True for a labelled image tagged mystery that is not in progress, completed or deleted. */
fun GalleryImageModel.isMystery(previewTags: List<PreviewTag>): Boolean {
    if (inProgress || isDeleted) return false
    // Compared to true because isCompleted is nullable; null counts as not completed.
    if (isCompleted == true) return false
    return previewTags.contains(PreviewTag.Label) &&
        tags.contains(ImageTag.Mystery)
}
