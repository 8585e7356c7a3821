// Stand-in for the in-house plugin SDK (com.garvolor.vbplugin), which is outside code from the
// app's maker and not in the tree: only the members the app calls, plain and local.
package com.garvolor.vbplugin.domain.core.apis

/** Consent callbacks; every member has a default. */
interface ICoreGDPRApiOutput {
    /** Whether the app's consent manager asks the user for consent. */
    suspend fun isGdprApplicable(): Boolean = false

    /** Has the app's consent manager show its consent choices. */
    fun showConsentPreferences() {}
}
