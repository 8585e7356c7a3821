package app.analytics

import android.content.Context
import app.logging.Logger as Logger2
import java.nio.charset.Charset

class AssetTextReader(val context: Context) : StringCodec {
    // Reads the asset [name] as text; returns null if it can't be read.
    override fun encode(
        name: String,
        charset: Charset
    ): String? {
        try {
            // use closes the stream even if reading fails; any exception is logged and the method
            // returns null.
            return context.assets.open(name).bufferedReader(charset).use { it.readText() }
        } catch (e: Exception) {
            Logger2.logError(e)
        }
        return null
    }
}
