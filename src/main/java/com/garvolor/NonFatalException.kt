/*
 * Wraps a cause without recording a stack trace, and can tag its message with a bracketed code.
 */
package com.garvolor

class NonFatalException(
    message: String?,
    cause: Throwable,
    private val code: String? = null
) : Exception(message, cause, false, false) {
    override val message: String
        get() {
            val message = if (code != null) {
                return "[$code] ${(super.message ?: cause?.message)}"
            }else{
                super.message ?: cause?.message
            }
            // If both messages are null, this yields the text "null".
            return "$message"
        }
}
