package com.garvolor.logger

/**
 * Text sent along with a non-fatal report, saying where the error was caught.
 */
@JvmInline
value class LogMessage(val value: String)
