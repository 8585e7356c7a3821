package com.garvolor.colorbynumber.domain.exception

/**
 * Bundled content that could not be unpacked; detail names each failed item with its cause.
 */
class UnpackException(message: String, val detail: List<String>) : Exception(message)
