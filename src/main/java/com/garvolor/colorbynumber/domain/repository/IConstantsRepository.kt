package com.garvolor.colorbynumber.domain.repository

/**
 * The app's fixed constants, with the content server's address.
 */
interface IConstantsRepository {
    val serverUrl: String
}
