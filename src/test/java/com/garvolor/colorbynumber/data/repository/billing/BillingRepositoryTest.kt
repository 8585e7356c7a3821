package com.garvolor.colorbynumber.data.repository.billing

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.garvolor.billing.manager.api.IGoogleSecurityKeyDependency
import com.garvolor.billing.manager.api.LocalVerificationResult
import com.garvolor.billing.manager.api.ResultWrapper
import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.di.toothpick.module.BillingApiModule
import com.garvolor.colorbynumber.domain.model.billing.BillingPurchaseError
import com.garvolor.colorbynumber.domain.repository.IBillingRepository
import com.garvolor.common.coroutines.installCommonCoroutinesDependencies
import java.security.KeyPairGenerator
import java.security.Signature
import java.util.Base64
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import toothpick.Scope
import toothpick.Toothpick
import toothpick.config.Module

/** Billing as BillingApiModule binds it, on the Play Billing stand-in (unpaid unless a test sets a purchase). */
@RunWith(RobolectricTestRunner::class)
class BillingRepositoryTest {

    private lateinit var scope: Scope

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication() as App
        // Because the scope is opened under App.SCOPE_NAME, any binding these modules lack is
        // resolved from the app's scope.
        scope = Toothpick.openScopes(App.SCOPE_NAME, SCOPE)
        scope.installModules(installCommonCoroutinesDependencies(SCOPE, app.appScope), BillingApiModule())
    }

    @After
    fun tearDown() {
        BillingClient.testPurchases.clear()
        Toothpick.closeScope(SCOPE)
    }

    /**
     * The repository is resolved from whatever scope is current, so a call made after the scope is
     * reopened sees the new bindings.
     */
    private fun repository(): IBillingRepository = scope.getInstance(BillingRepository::class.java)

    @Test
    fun unpaidStandInShowsPriceAndEndsPurchaseCancelled() = runBlocking {
        val repository = repository()
        repository.initBilling()
        // setup() drives the activity through create, start and resume, so one is running when
        // purchaseInApp starts the flow.
        Robolectric.buildActivity(Activity::class.java).setup()

        // single() requires exactly one product for the one requested id.
        val item = repository.loadInApps(listOf("buckets_pack")).getOrThrow().single()
        assertEquals("$0.99", item.price)
        assertEquals(ResultWrapper.Error(BillingPurchaseError.UserCanceled), repository.purchaseInApp(item, "pack", "buckets_pack", "shop"))
        assertTrue(repository.loadActiveInAppsPurchases().getOrThrow().isEmpty())
    }

    @Test
    fun testPurchaseIsVerifiedOnlyWithTheKeyItIsSignedWith() = runBlocking {
        // A fresh RSA pair is generated on each run: the private key signs the JSON, and the
        // public key is bound into the scope later.
        val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.generateKeyPair()
        val json = """{"productId":"buckets_pack","purchaseToken":"token-1","purchaseState":1,"acknowledged":false}"""
        // The signature is SHA1withRSA over the exact JSON bytes, then Base64 encoded, matching
        // the form Play Billing uses for purchase signatures.
        val signature = Signature.getInstance("SHA1withRSA").run {
            initSign(keys.private)
            update(json.toByteArray())
            Base64.getEncoder().encodeToString(sign())
        }
        BillingClient.addTestPurchase(BillingClient.SkuType.INAPP, Purchase(json, signature))

        // the app's own key (none in the tree) verifies no purchase
        val purchase = repository().loadActiveInAppsPurchases().getOrThrow().single()
        assertEquals("token-1", purchase.purchaseToken)
        assertTrue(repository().verifyAndAcknowledgePurchase(purchase).isFailure)

        // with the signer's key the same purchase verifies and is acknowledged
        Toothpick.closeScope(SCOPE)
        // Closing the scope and calling setUp again gives a scope with fresh instances, where the
        // test module can replace the key binding.
        setUp()
        scope.installTestModules(object : Module() {
            init {
                bind(IGoogleSecurityKeyDependency::class.java).toInstance(object : IGoogleSecurityKeyDependency {
                    override val context: Context = RuntimeEnvironment.getApplication()
                    // PublicKey.encoded gives the X.509 form of the key, which is Base64 encoded
                    // here as the key string.
                    override val securityKey: String = Base64.getEncoder().encodeToString(keys.public.encoded)
                })
            }
        })
        assertEquals(LocalVerificationResult.Verified, repository().verifyAndAcknowledgePurchase(purchase).getOrThrow())
        // Only the productId in the JSON changes while the signature stays the same, so the
        // signature no longer matches the bytes.
        val forged = purchase.copy(originalJson = json.replace("buckets_pack", "vip_offer"))
        assertTrue(repository().verifyAndAcknowledgePurchase(forged).isFailure)
    }

    private companion object {
        /**
         * The same name opens the child scope in setUp and closes it in tearDown and in the
         * signing test.
         */
        const val SCOPE = "BillingRepositoryTest"
    }
}
