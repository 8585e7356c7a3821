/*
 * Reads a whole file from the app's assets into a string, using the charset the caller passes in.
 */
package com.garvolor.colorbynumber.utils

import android.content.Context
import com.garvolor.logger.Logger
import f90.IAssetsUtils
import java.nio.charset.Charset
import javax.inject.Inject

class AssetsUtils @Inject constructor(
    val context: Context
): IAssetsUtils {

    override fun readFile(name: String, charset: Charset): String? {
        return try {
            context.assets.open(name).bufferedReader(charset).use { it.readText() }
        } catch (e: Exception) {
            Logger.nonFatal(e)
            null
        }
    }

}
