package com.garvolor.colorbynumber.domain.model

/** A state an interactor hands out to be saved and takes back to restore itself. */
interface SavedState
