package com.garvolor.colorbynumber.domain.command

import com.garvolor.colorbynumber.data.api.ColorServerApi
import com.garvolor.colorbynumber.data.di.MoshiConverterFactoryProvider
import com.garvolor.colorbynumber.data.network.ColorApi
import com.garvolor.colorbynumber.data.network.ColorApiService
import com.garvolor.colorbynumber.data.repository.user_info.UserInfoRepository
import com.garvolor.colorbynumber.data.repository.user_info.data_source.UserInfoLocalDataSource
import com.garvolor.colorbynumber.data.repository.user_info.data_source.UserInfoRemoteDataSource
import com.garvolor.colorbynumber.domain.data.ISharedPrefsAppService
import com.garvolor.common.command.DataCommandExecutor
import com.garvolor.common.coroutines.CommonDispatchers
import com.garvolor.common.coroutines.ModuleScope
import com.garvolor.network.NativeNetworkApi
import com.garvolor.vbplugin.PluginApi
import com.squareup.moshi.Moshi
import contentserver.ContentServer
import java.lang.reflect.Proxy
import javax.inject.Provider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The user-info refresh: the executor runs UserInfoDataCommand against the local content server,
 * and the answer lands in the repository's stream and in the saved preferences.
 */
@RunWith(RobolectricTestRunner::class)
class UserInfoDataCommandTest {
    private val server = ContentServer.start(0).also { System.setProperty(PluginApi.HOST_PROPERTY, it.url()) }

    @After
    fun stop() {
        server.close()
        System.clearProperty(PluginApi.HOST_PROPERTY)
    }

    @Test
    fun userInfoIsLoadedAndSaved() = runBlocking {
        val moshi = Moshi.Builder().build()
        val colorApi = NativeNetworkApi().buildNetworkApi(
            host = { System.getProperty(PluginApi.HOST_PROPERTY, "") },
            api = ColorApiService::class.java,
            converterFactory = MoshiConverterFactoryProvider(moshi).get(),
            headers = { emptyMap() }
        ) as ColorApi
        // the preferences as a map: only the user-info entry is used on this path
        val prefs = mutableMapOf<String, Any?>()
        val sharedPrefs = Proxy.newProxyInstance(
            ISharedPrefsAppService::class.java.classLoader, arrayOf(ISharedPrefsAppService::class.java)
        ) { _, method, args ->
            when (method.name) {
                "setUserInfo" -> prefs.put("userInfo", args[0]).let { Unit }
                "getUserInfo" -> prefs["userInfo"]
                else -> null
            }
        } as ISharedPrefsAppService
        val dispatchers = CommonDispatchers()
        val repository = UserInfoRepository(
            UserInfoRemoteDataSource(ColorServerApi(colorApi)),
            UserInfoLocalDataSource(sharedPrefs, moshi, dispatchers),
        )

        DataCommandExecutor(ModuleScope("test"), dispatchers).init(
            required = listOf(Provider { UserInfoDataCommand(repository) }),
            optional = emptyList(),
            callback = {},
        )

        val userInfo = withTimeout(10_000) { repository.updatesFlow.first() }
        assertEquals(false, userInfo.isSubscribed)
        withTimeout(10_000) { while (prefs["userInfo"] == null) kotlinx.coroutines.delay(20) }
        assertTrue((prefs["userInfo"] as String).contains("\"isSubscribed\":false"))
    }
}
