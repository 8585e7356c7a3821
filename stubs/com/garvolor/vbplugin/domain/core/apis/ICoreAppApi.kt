// Stand-in for the in-house plugin SDK (com.garvolor.vbplugin), which is outside code from the
// app's maker and not in the tree: only the members the app calls, plain and local.
package com.garvolor.vbplugin.domain.core.apis

import com.garvolor.vbplugin.domain.settings.DynamicSettings

/** App identity and settings changes. */
interface ICoreAppApi {
    /** Garvolor device id; the stand-in has none. */
    fun getGDID(): String = ""

    fun dynamicSettingsChanged(dynamicSettings: DynamicSettings) {}

    fun appLanguageChanged(language: String) {}
}
