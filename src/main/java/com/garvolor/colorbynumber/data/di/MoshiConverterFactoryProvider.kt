/*
 * Turns the injected Moshi instance into a Retrofit converter factory for injection.
 */
package com.garvolor.colorbynumber.data.di

import com.squareup.moshi.Moshi
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.converter.moshi.MoshiConverterFactory

class MoshiConverterFactoryProvider @Inject constructor(
        private val moshi: Moshi
) : Provider<MoshiConverterFactory> {

    /**
     * Every call creates a new MoshiConverterFactory wrapping the same injected Moshi.
     */
    override fun get(): MoshiConverterFactory =
            MoshiConverterFactory.create(moshi)
}
