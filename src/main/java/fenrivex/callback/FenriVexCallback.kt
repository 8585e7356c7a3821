/*
 * Lets a caller receive a plain text description of each reported event.
 */
package fenrivex.callback

fun interface FenriVexCallback {

    fun onEvent(description: String)
}
