package com.garvolor.logger

/**
 * Issue key (such as "CNA-444") that a non-fatal report is filed under.
 */
@JvmInline
value class LogTag(val value: String)
