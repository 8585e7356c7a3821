/*
 * Internal contract exposing one nullable string for background time.
 */
package app.infosystem.config

internal interface GoesForegroundConfig {

    val goesForegroundTimeInBackground: String?

}
