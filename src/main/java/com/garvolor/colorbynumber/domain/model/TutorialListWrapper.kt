package com.garvolor.colorbynumber.domain.model

/**
 * The tutorial steps of the remote config as one value, so Moshi can read them from a single
 * comma-separated string through TutorialListWrapperAdapter.
 */
data class TutorialListWrapper(val items: List<TutorialItem>)
