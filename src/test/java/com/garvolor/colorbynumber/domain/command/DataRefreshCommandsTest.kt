/*
 * Checks that two data-refresh commands, run through DataCommandExecutor, load data from a local
 * content server and store it. The server starts on a free port, and its URL goes into the
 * plugin-host and CDN-host system properties that the real ColorServerApi reads. Each test builds
 * a repository from the real remote and local data sources. Device storage is replaced by a
 * reflection proxy that writes into the `saved` map. Each test runs one command, then waits for
 * the repository's published value and for the saved entry. @After closes the server and clears
 * both properties.
 */
package com.garvolor.colorbynumber.domain.command

import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.data.api.ColorServerApi
import com.garvolor.colorbynumber.data.di.MoshiConverterFactoryProvider
import com.garvolor.colorbynumber.data.network.ColorApi
import com.garvolor.colorbynumber.data.network.ColorApiService
import com.garvolor.colorbynumber.data.repository.fs.data_source.IFsDataSource
import com.garvolor.colorbynumber.data.repository.game_config.GameConfigRepository
import com.garvolor.colorbynumber.data.repository.game_config.data_source.GameConfigLocalDataSource
import com.garvolor.colorbynumber.data.repository.game_config.data_source.GameConfigRemoteDataSource
import com.garvolor.colorbynumber.data.repository.user_info.UserInfoRepository
import com.garvolor.colorbynumber.data.repository.user_info.data_source.UserInfoLocalDataSource
import com.garvolor.colorbynumber.data.repository.user_info.data_source.UserInfoRemoteDataSource
import com.garvolor.colorbynumber.domain.data.ISharedPrefsAppService
import com.garvolor.colorbynumber.domain.interactor.ConfigState
import com.garvolor.colorbynumber.domain.interactor.GameConfigInteractor
import com.garvolor.colorbynumber.domain.interactor.IDataCommandInteractor
import com.garvolor.colorbynumber.domain.interactor.store.IGalleryInteractor
import com.garvolor.colorbynumber.domain.manager.IInfoSystemInteractor
import com.garvolor.colorbynumber.domain.repository.ILocalizationRepository
import com.garvolor.colorbynumber.domain.model.game_config.ShopItemConfig
import com.garvolor.colorbynumber.domain.model.game_config.ShopItemConfigPackType
import com.garvolor.common.command.DataCommandExecutor
import com.garvolor.common.command.ICommand
import com.garvolor.common.coroutines.CommonDispatchers
import com.garvolor.common.coroutines.ModuleScope
import com.garvolor.network.NativeNetworkApi
import com.garvolor.vbplugin.PluginApi
import com.squareup.moshi.Moshi
import contentserver.ContentServer
import java.lang.reflect.Proxy
import javax.inject.Provider
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import com.garvolor.vbplugin.domain.core.apis.ICoreNetworkApi
import com.garvolor.vbplugin.domain.core.apis.NetworkStatus
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import toothpick.config.Module

/**
 * The data-refresh commands run by the executor against the local content server: what each
 * loads lands in its repository (and in the saved copy the app reads at the next start).
 */
@RunWith(RobolectricTestRunner::class)
class DataRefreshCommandsTest {
    /**
     * Field initializers run in declaration order, so the server is up and the host properties are
     * set before serverApi below is built. Port 0 lets the OS pick a free port.
     */
    private val server = ContentServer.start(0).also { System.setProperty(PluginApi.HOST_PROPERTY, it.url()); System.setProperty("cdn.host", it.cdnUrl()) }
    private val dispatchers = CommonDispatchers()
    private val moshi = Moshi.Builder().build()
    /**
     * The host is a lambda over the system property, with an empty string when the property is
     * unset; the built API is cast to ColorApi for ColorServerApi.
     */
    private val serverApi = ColorServerApi(
        NativeNetworkApi().buildNetworkApi(
            host = { System.getProperty(PluginApi.HOST_PROPERTY, "") },
            api = ColorApiService::class.java,
            converterFactory = MoshiConverterFactoryProvider(moshi).get(),
            headers = { emptyMap() }
        ) as ColorApi
    )

    // What the device keeps (preferences, files) as a map: only the entries these paths use.
    private val saved = mutableMapOf<String, Any?>()

    /**
     * Builds a reflection proxy for any storage interface. Each call is routed by its method name,
     * with any suffix after '-' removed. setUserInfo stores its argument under "userInfo", and
     * getUserInfo reads it back. saveFile stores its content (args[1]) under the file name
     * (args[0]). Any method not listed throws, so a data source that calls something unmapped
     * fails the test.
     */
    private inline fun <reified T> storage(): T = Proxy.newProxyInstance(
        T::class.java.classLoader, arrayOf(T::class.java)
    ) { _, method, args ->
        // suspend functions returning Result get a mangled JVM name (saveFile-0E7RQCE)
        when (method.name.substringBefore('-')) {
            "setUserInfo" -> saved.put("userInfo", args[0]).let { Unit }
            "getUserInfo" -> saved["userInfo"]
            "saveFile" -> saved.put(args[0] as String, args[1]).let { Result.success(Unit) }
            // the gallery and info-system interactors are not in the build: their commands fail
            "loadImageStore", "loadInfoSystem" -> Result.failure<Unit>(UnsupportedOperationException(method.name))
            else -> throw UnsupportedOperationException(method.name)
        }
    } as T

    /**
     * Closes the server and removes both host properties, so a later test in the same JVM does not
     * reach a closed server.
     */
    @After
    fun stop() {
        server.close()
        System.clearProperty(PluginApi.HOST_PROPERTY); System.clearProperty("cdn.host")
    }

    /**
     * Builds a new executor for each call, with the single command as its only provider, an empty
     * second list and a no-op callback.
     */
    private fun run(command: ICommand) =
        DataCommandExecutor(ModuleScope("test"), dispatchers).init(listOf(Provider { command }), emptyList()) {}

    /**
     * Polls the map every 20 ms. withTimeout throws once 10 s pass without the key, and the cast
     * expects the stored value to be a String.
     */
    private suspend fun awaitSaved(key: String): String {
        withTimeout(10_000) { while (saved[key] == null) delay(20) }
        return saved[key] as String
    }

    @Test
    fun userInfoIsLoadedAndSaved() = runBlocking {
        // The remote source goes to the local server, and the local source writes through the
        // proxied preferences into `saved`.
        val repository = UserInfoRepository(
            UserInfoRemoteDataSource(serverApi),
            UserInfoLocalDataSource(storage<ISharedPrefsAppService>(), moshi, dispatchers),
        )
        run(UserInfoDataCommand(repository))

        // The first value the repository publishes must carry isSubscribed = false, as served by
        // the local server.
        assertEquals(false, withTimeout(10_000) { repository.updatesFlow.first() }.isSubscribed)
        // The local source serialized the user info with Moshi before saving it, so the check is
        // on the JSON text.
        assertTrue(awaitSaved("userInfo").contains("\"isSubscribed\":false"))
    }

    @Test
    fun gameConfigIsFetchedAndSaved() = runBlocking {
        val repository = GameConfigRepository(
            dispatchers, moshi,
            GameConfigRemoteDataSource(serverApi),
            GameConfigLocalDataSource(dispatchers, storage<IFsDataSource>()),
        )
        // The interactor gets its own ModuleScope, separate from the one the executor runs in.
        val interactor = GameConfigInteractor(ModuleScope("test"), dispatchers, repository)
        run(GameConfigReloadCommand(interactor))

        // `first` with a predicate skips any earlier state until a FetchedConfigState arrives, or
        // withTimeout throws after 10 s.
        val state = withTimeout(10_000) {
            interactor.gameConfigStateFlow.first { it is ConfigState.FetchedConfigState }
        } as ConfigState.FetchedConfigState
        // These values come from the content server's default data: index 0 must be the NoAds
        // offer, and index 2 a Buckets pack of type First.
        assertEquals("local-1", state.gameConfig.configId)
        val items = state.gameConfig.shopConfig.items
        assertTrue(items[0] is ShopItemConfig.Offer.NoAds)
        assertEquals(ShopItemConfigPackType.First, (items[2] as ShopItemConfig.Pack.Buckets).packType)
        // The fetched config is written to the file named by GameConfigLocalDataSource.FILE_NAME,
        // which the proxy stores under that key.
        assertTrue(awaitSaved(GameConfigLocalDataSource.FILE_NAME).contains("\"configId\":\"local-1\""))
    }
}
