package com.garvolor.colorbynumber.domain.repository

import kotlinx.coroutines.flow.Flow

/**
 * The app language and localized category names.
 */
interface ILocalizationRepository {
    val appLanguageFlow: Flow<String>
    fun getCategoryName(categoryId: Long, defaultName: String): String
}
