// Stand-in for the in-house plugin SDK (com.garvolor.vbplugin), which is outside code from the
// app's maker and not in the tree: only the members the app calls, plain and local.
package com.garvolor.vbplugin.domain.core.apis

/** Consent: the stand-in holds none of its own and asks the app's ([ICoreGDPRApiOutput]). */
interface ICoreGDPRApi {
    /** Whether the user's consent is asked for (GDPR applies to the user). */
    suspend fun isGdprApplicable(): Boolean = false

    /** Lets the user change or withdraw the consent given. */
    fun revokeConsent() {}
}
