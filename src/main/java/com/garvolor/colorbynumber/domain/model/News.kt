/*
 * Pairs a numeric id with a string newsId and whether it was read.
 */
package com.garvolor.colorbynumber.domain.model

data class News(
    val id: Long,
    val newsId: String,
    val gotRead: Boolean,
)
