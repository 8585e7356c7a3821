/*
 * Wires the CDN API into Toothpick. CdnApi is built lazily by CdnApiProvider, and the client and
 * balancer repository are both read off that CdnApi instance by the other two providers. The init
 * block registers all three bindings when the module is constructed.
 */
package com.garvolor.colorbynumber.di.toothpick.module

import com.garvolor.cdn.api.CdnApi
import com.garvolor.cdn.api.CdnBalancerRepository
import com.garvolor.cdn.api.CdnClient
import com.garvolor.cdn.api.createCdnApi

import javax.inject.Inject
import javax.inject.Provider

import toothpick.InjectConstructor
import toothpick.config.Module

class CdnApiModule : Module() {

    @InjectConstructor
    class CdnApiProvider : Provider<CdnApi> {

        /**
         * Kotlin lazy synchronizes by default, so createCdnApi() runs at most once per provider
         * instance, even if get() is called from several threads.
         */
        val lazyCdnApi: Lazy<CdnApi> = lazy {
            createCdnApi()
        }

        override fun get(): CdnApi {
            return lazyCdnApi.value
        }
    }

    class CdnClientProvider
        @Inject
        constructor(
            val cdnApi: CdnApi,
        ) : Provider<CdnClient> {

            override fun get(): CdnClient {
                return cdnApi.cdnClient
            }
        }

    class CdnRepositoryProvider
        @Inject
        constructor(
            val cdnApi: CdnApi,
        ) : Provider<CdnBalancerRepository> {

            override fun get(): CdnBalancerRepository {
                return cdnApi.cdnBalancerRepository
            }
        }

    init {
        // The two bindings below resolve through this one, because their providers' constructors
        // take a CdnApi from the scope.
        bind(CdnApi::class.java).toProvider(CdnApiProvider::class.java).singleton()
        bind(CdnClient::class.java).toProvider(CdnClientProvider::class.java).singleton()
        bind(CdnBalancerRepository::class.java).toProvider(CdnRepositoryProvider::class.java).singleton()
    }
}
