/*
 * Tests CmpGdprManager with a fixed remote config: which vendor each ad network resolves to, and
 * the consent state and per-network consent it reports. A config must be loaded with reloadConsent
 * before state or consent is read.
 */
package app.consent

import app.consent2.AdNetwork
import app.consent2.ConsentModule
import app.consent2.ConsentState
import app.consent2.VendorId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The app's consent state and the ads' vendor check as the GdprManager answers them. */
@RunWith(RobolectricTestRunner::class)
class CmpGdprManagerTest {

    /**
     * The source always returns the given config and ignores saves and refreshes. The Unconfined
     * scope runs launched work in the caller.
     */
    private fun manager(config: ConsentModule.RemoteConfig) = CmpGdprManager(
        RuntimeEnvironment.getApplication(),
        object : ConsentModule.RemoteConfigSource {
            override suspend fun saveConsent(consentString: String, gdprApplicable: Boolean) = Unit
            override suspend fun fetchRemoteConfig() = config
            override suspend fun refresh() = Unit
        },
        didomiCmpAdapterProvider = { ConsentManager() },
        scope = CoroutineScope(Dispatchers.Unconfined)
    )

    @Test
    fun networksMapToTheirIabOrCustomVendor() {
        // Resolution works with a null name lookup.
        val resolver = VendorIdResolver(VendorNameLookup(null))
        // AdMob and DFP share one IAB vendor
        assertEquals(VendorId.Iab(755), resolver.resolveVendor(AdNetwork.AdMob))
        assertEquals(VendorId.Iab(755), resolver.resolveVendor(AdNetwork.DFP))
        assertEquals(VendorId.Custom("facebook"), resolver.resolveVendor(AdNetwork.Facebook))
        // A network without a vendor gets NoVendorId.
        assertEquals(VendorId.NoVendorId, resolver.resolveVendor(AdNetwork.DUMMY))
    }

    @Test
    fun outsideGdprEveryNetworkHasConsent() = runBlocking {
        // The first argument is GDPR applicability; false gives GDPR_NOT_REQUIRED even with a CMP
        // config present.
        val gdpr = manager(ConsentModule.RemoteConfig(false, true, ConsentModule.CmpConfig.DidomiConfig("k")))
        gdpr.reloadConsent()
        assertEquals(ConsentState.GDPR_NOT_REQUIRED, gdpr.getConsentState())
        assertFalse(gdpr.isGdprApplicable())
        assertTrue(gdpr.hasConsent(AdNetwork.AdMob))
    }

    @Test
    fun underGdprWithoutCmpNoNetworkHasConsent() = runBlocking {
        // GDPR applies but no CMP config is given, so the state is CMP_SKIPPED.
        val gdpr = manager(ConsentModule.RemoteConfig(true, false, null))
        gdpr.reloadConsent()
        assertEquals(ConsentState.CMP_SKIPPED, gdpr.getConsentState())
        assertTrue(gdpr.isGdprApplicable())
        val status = gdpr.getVendorStatus(AdNetwork.AdMob)
        assertEquals(VendorId.Iab(755), status.gdprVendor)
        // AdMob's vendor resolves to IAB 755, yet no consent is granted without a CMP answer.
        assertFalse(gdpr.isConsentGranted(status))
    }
}
