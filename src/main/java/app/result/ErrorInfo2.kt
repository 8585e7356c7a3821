/*
 * Error contract exposing an integer code, message and optional description.
 */
package app.result

interface ErrorInfo2 {
    fun getCode(): Int

    fun getMessage(): String

    fun description(): String?
}
