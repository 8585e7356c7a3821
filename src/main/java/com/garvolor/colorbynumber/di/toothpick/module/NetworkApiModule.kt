/*
 * Registers INetworkApi as coming from NetworkApiProvider, which takes no dependencies and builds
 * the API through createNetworkApi on its first get().
 */
package com.garvolor.colorbynumber.di.toothpick.module

import javax.inject.Provider
import network.INetworkApi
import toothpick.InjectConstructor
import toothpick.config.Module

///////////////////////////////////////////
//    network   Network                 //
/////////////////////////////////////////
class NetworkApiModule : Module() {
    init {
        bind(INetworkApi::class.java)
                .toProvider(NetworkApiProvider::class.java)
                .singleton()
    }

    @InjectConstructor
    class NetworkApiProvider:Provider<INetworkApi> {
        /**
         * The provider is held as a singleton, so every get() returns this one instance.
         */
        val lazyNetworkApi = lazy {
            createNetworkApi()
        }

        override fun get(): INetworkApi {
            return lazyNetworkApi.value
        }
    }
}
