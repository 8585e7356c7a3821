package com.garvolor.colorbynumber.domain.exception

/**
 * ERROR
 */
class SomethingWentWrongException(t: Throwable) : Exception(t)
