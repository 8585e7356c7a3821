package com.garvolor.colorbynumber.domain.interactor

/**
 * Marks that the content type of this install is settled; [IContentTypeInteractor] hands it out
 * once its initialisation is done.
 */
object InitializationState
