/*
 * Contract for fetching a URL as raw bytes or text, both nullable.
 */
package app.result

interface Fetcher {

    fun fetchBytes(url: String): ByteArray?

    fun fetchText(url: String): String?
}
