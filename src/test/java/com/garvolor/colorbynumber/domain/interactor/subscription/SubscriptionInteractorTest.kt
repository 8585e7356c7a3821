/*
 * Runs SubscriptionInteractor under Robolectric against a local ContentServer and the billing
 * client's test purchase list, checking that premium follows the server's validation of a
 * purchase. setUp starts the server and points the host properties at it. It then opens a child
 * Toothpick scope under App's scope, installing the real billing and subscription repositories
 * with hand-written network, app-state and user-info bindings. A test module supplies the public
 * half of a per-instance key pair. Each test calls initBilling before restorePurchase, then reads
 * premium through ISubscriptionRepository. tearDown empties the purchases, closes scope and server
 * and clears the properties.
 */
package com.garvolor.colorbynumber.domain.interactor.subscription

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.garvolor.billing.manager.api.IGoogleSecurityKeyDependency
import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.data.api.ColorServerApi
import com.garvolor.colorbynumber.data.db.prefs.SharedPrefsAppService
import com.garvolor.colorbynumber.data.di.MoshiConverterFactoryProvider
import com.garvolor.colorbynumber.data.di.provider.MoshiProvider
import com.garvolor.colorbynumber.data.network.ColorApi
import com.garvolor.colorbynumber.data.network.ColorApiService
import com.garvolor.colorbynumber.data.repository.billing.BillingRepository
import com.garvolor.colorbynumber.data.repository.billing.data_source.ActiveSubscriptionLocalDataSource
import com.garvolor.colorbynumber.data.repository.billing.data_source.IActiveSubscriptionLocalDataSource
import com.garvolor.colorbynumber.data.repository.billing.data_source.IUnverifiedPurchaseLocalDataSource
import com.garvolor.colorbynumber.data.repository.billing.data_source.IVerifyPurchaseRemoteDataSource
import com.garvolor.colorbynumber.data.repository.billing.data_source.UnverifiedPurchaseLocalDataSource
import com.garvolor.colorbynumber.data.repository.billing.data_source.VerifyPurchaseRemoteDataSource
import com.garvolor.colorbynumber.data.repository.subscription.SubscriptionRepository
import com.garvolor.colorbynumber.di.toothpick.module.BillingApiModule
import com.garvolor.colorbynumber.domain.data.ISharedPrefsAppService
import com.garvolor.colorbynumber.domain.interactor.AppStateInteractor
import com.garvolor.colorbynumber.domain.interactor.IAppStateInteractor
import com.garvolor.colorbynumber.domain.model.billing.RestoreResult
import com.garvolor.colorbynumber.domain.model.billing.SubscriptionProduct
import com.garvolor.colorbynumber.domain.model.user_info.UserInfo
import com.garvolor.colorbynumber.domain.repository.IBillingRepository
import com.garvolor.colorbynumber.domain.repository.ISubscriptionRepository
import com.garvolor.colorbynumber.domain.repository.IUserInfoRepository
import com.garvolor.common.coroutines.installCommonCoroutinesDependencies
import com.garvolor.network.NativeNetworkApi
import com.garvolor.vbplugin.PluginApi
import com.squareup.moshi.Moshi
import contentserver.ContentServer
import java.security.KeyPairGenerator
import java.security.Signature
import java.util.Base64
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import com.garvolor.vbplugin.domain.core.apis.ICoreNetworkApi
import com.garvolor.vbplugin.domain.core.apis.NetworkStatus
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import toothpick.Scope
import toothpick.Toothpick
import toothpick.config.Module

/**
 * Premium through SubscriptionInteractor on the Play Billing stand-in and the content server
 * stand-in: a store purchase turns premium on only when the server validates it.
 */
@RunWith(RobolectricTestRunner::class)
class SubscriptionInteractorTest {
    /**
     * Replaced in every setUp and closed in tearDown; its url() feeds the host property and
     * ICoreNetworkApi, so each test talks to its own server.
     */
    private lateinit var server: ContentServer
    private lateinit var scope: Scope
    /**
     * JUnit makes a new test instance per test method, so every test has its own pair: the public
     * half becomes the security key and the private half signs purchase JSON, so only purchases
     * signed here verify.
     */
    private val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.generateKeyPair()

    @Before
    fun setUp() {
        server = ContentServer.start(0)
        // Set before any network object is built; the host lambda given to buildNetworkApi reads
        // PluginApi.HOST_PROPERTY each time it is invoked, so it follows this value until tearDown
        // clears it.
        System.setProperty(PluginApi.HOST_PROPERTY, server.url()); System.setProperty("cdn.host", server.cdnUrl())
        val app = RuntimeEnvironment.getApplication() as App
        // SCOPE is a child of App's scope, so anything not bound below resolves from the app's
        // bindings; closing SCOPE in tearDown drops the singletons created in it.
        scope = Toothpick.openScopes(App.SCOPE_NAME, SCOPE)
        val moshi = MoshiProvider().get()
        // The result is cast to ColorApi although the service class passed is ColorApiService, so
        // the returned object must implement ColorApi or setUp throws here.
        val api = NativeNetworkApi().buildNetworkApi(
            host = { System.getProperty(PluginApi.HOST_PROPERTY, "") },
            api = ColorApiService::class.java,
            converterFactory = MoshiConverterFactoryProvider(moshi).get(),
            headers = { emptyMap() }
        ) as ColorApi
        // IBillingRepository is the only singleton here, so the instance initBilling prepares is
        // the one every later lookup in this scope gets; the other bindings create a new object
        // per injection.
        scope.installModules(installCommonCoroutinesDependencies(SCOPE, app.appScope), BillingApiModule(), object : Module() {
            init {
                bind(Moshi::class.java).toInstance(moshi)
                bind(ColorServerApi::class.java).toInstance(ColorServerApi(api))
                bind(ISharedPrefsAppService::class.java).to(SharedPrefsAppService::class.java)
                bind(IBillingRepository::class.java).to(BillingRepository::class.java).singleton()
                bind(ISubscriptionRepository::class.java).to(SubscriptionRepository::class.java)
                bind(IVerifyPurchaseRemoteDataSource::class.java).to(VerifyPurchaseRemoteDataSource::class.java)
                bind(IActiveSubscriptionLocalDataSource::class.java).to(ActiveSubscriptionLocalDataSource::class.java)
                bind(IUnverifiedPurchaseLocalDataSource::class.java).to(UnverifiedPurchaseLocalDataSource::class.java)
                // the plugin's network api as its stand-in answers it; the whole plugin needs outputs not in the build yet
                bind(ICoreNetworkApi::class.java).toInstance(object : ICoreNetworkApi {
                    override fun getHost(): String = server.url()
                    // The status never leaves Online; nothing in these tests emits another value.
                    override val networkStatusFlow = MutableStateFlow(NetworkStatus.Online)
                })
                bind(IAppStateInteractor::class.java).to(AppStateInteractor::class.java)
                // the user info repository's data sources are not in the build yet; init() is not called here
                bind(IUserInfoRepository::class.java).toInstance(object : IUserInfoRepository {
                    override val updatesFlow = MutableSharedFlow<UserInfo>()
                    // Every remote load fails and updatesFlow emits nothing unless something emits
                    // into it, so user info cannot affect the premium outcome.
                    override suspend fun loadRemoteAndSave(): Result<UserInfo> = Result.failure(IllegalStateException())
                })
            }
        })
        // purchases are signed with the test's key (the app's own key is not in the tree)
        scope.installTestModules(object : Module() {
            init {
                bind(IGoogleSecurityKeyDependency::class.java).toInstance(object : IGoogleSecurityKeyDependency {
                    override val context: Context = app
                    // An RSA public key's encoded form is X.509 SubjectPublicKeyInfo; standard
                    // Base64 turns it into the string form a key field expects.
                    override val securityKey: String = Base64.getEncoder().encodeToString(keys.public.encoded)
                })
            }
        })
    }

    @After
    fun tearDown() {
        // testPurchases is shared through BillingClient itself rather than this test, so leftovers
        // would be seen by the next test's restore.
        BillingClient.testPurchases.clear()
        Toothpick.closeScope(SCOPE)
        server.close()
        System.clearProperty(PluginApi.HOST_PROPERTY); System.clearProperty("cdn.host")
    }

    /**
     * The signature covers these exact JSON bytes, so the JSON must not change after signing; the
     * product is the yearly subscription and the token is the value the server is later told
     * about.
     */
    private fun addSignedYearPurchase(token: String) {
        val json = """{"productId":"${SubscriptionProduct.Year.productId}","purchaseToken":"$token","purchaseTime":${System.currentTimeMillis()},"purchaseState":1,"acknowledged":false}"""
        val signature = Signature.getInstance("SHA1withRSA").run {
            initSign(keys.private)
            update(json.toByteArray())
            Base64.getEncoder().encodeToString(sign())
        }
        BillingClient.addTestPurchase(BillingClient.SkuType.SUBS, Purchase(json, signature))
    }

    /**
     * Premium is read from the repository's stored subscription, not from the interactor: an empty
     * Optional means not premium, and a failed Result throws and fails the test.
     */
    private fun isPremium(): Boolean = runBlocking {
        scope.getInstance(ISubscriptionRepository::class.java).getActiveSubscription().getOrThrow()
            .map { it.isSubscribed }.orElse(false)
    }

    @Test
    fun unpaidStoreAndUnvalidatedPurchaseGiveNoPremium() = runBlocking {
        val interactor = scope.getInstance(SubscriptionInteractor::class.java)
        scope.getInstance(IBillingRepository::class.java).initBilling()
        assertEquals(RestoreResult.NothingToRestore, interactor.restorePurchase())
        assertFalse(isPremium())
    }

    @Test
    fun restoreTurnsPremiumOnOnlyForPurchaseTheServerValidates() = runBlocking {
        val interactor = scope.getInstance(SubscriptionInteractor::class.java)
        scope.getInstance(IBillingRepository::class.java).initBilling()
        addSignedYearPurchase("token-unpaid")
        assertEquals(RestoreResult.NothingToRestore, interactor.restorePurchase())
        assertFalse(isPremium())

        // Clearing first leaves token-paid as the only purchase, so Restored can only come from
        // it.
        BillingClient.testPurchases.clear()
        addSignedYearPurchase("token-paid")
        // The server must know the token before restorePurchase runs.
        server.registerPaidPurchase("token-paid")
        assertEquals(RestoreResult.Restored, interactor.restorePurchase())
        assertTrue(isPremium())
    }

    private companion object {
        /**
         * The same name opens the scope, keys the coroutine dependencies and closes it, so
         * tearDown closes exactly what setUp opened.
         */
        const val SCOPE = "SubscriptionInteractorTest"
    }
}
