package com.garvolor.colorbynumber.domain.repository

/**
 * Turns domain values into the parcelable action and state objects the screens save and pass on
 * (implemented by data.repository.parcelize.ParcelizeRepository, which forwards to its data source).
 */
interface IParcelizeRepository
