package com.garvolor.colorbynumber.domain.repository

/**
 * Writes the first-run default values (such as the CDN hosts).
 */
interface IDefaultValuesRepository {
    suspend fun initDefaultValues(): Result<Unit>
    suspend fun saveDefaultCdnHosts(): Result<Unit>
}
