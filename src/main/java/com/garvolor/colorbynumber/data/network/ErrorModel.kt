package com.garvolor.colorbynumber.data.network

/**
 * An error the server reports in a response body: its code and message.
 */
interface ErrorModel {
    val code: Int
    val message: String
}
