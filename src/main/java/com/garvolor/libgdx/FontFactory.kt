/*
 * Makes a new FontSourceImpl on each call from the injected Context, the font path and the screen
 * name; this class caches nothing between calls.
 */
package com.garvolor.libgdx

import android.content.Context
import gdxsupport.FontSource
import gdxsupport.FontSourceImpl
import javax.inject.Inject

public class FontFactory @Inject constructor(
    private val context: Context
) {
    public fun create(fontPath: String, screenName: String): FontSource {
        return FontSourceImpl(context, fontPath, screenName)
    }
}
